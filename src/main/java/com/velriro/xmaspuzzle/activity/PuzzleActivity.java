/*
 * Builds the sliding puzzle for the drawable named in the puzzle extra and hands it to the grid
 * view with 4 rows, a column count taken from the image prefix, and a 3000 millisecond wait before
 * shuffling.
 */
package com.velriro.xmaspuzzle.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.velriro.xmaspuzzle.R;
import com.velriro.xmaspuzzle.puzzle.PuzzleTable;
import com.velriro.xmaspuzzle.puzzle.Services;

public class PuzzleActivity extends Activity{
	
	public static final int NUMBER_ROW_TILES = 4;
	public static final int SHUFFLE_TIMER = 3000;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.puzzle_layout);
		
		// Set main bckground that is reescalated to fit the parent
		Services.setScaledBckground(this, R.id.main_layout, R.drawable.puzzle_bckground);
		
		String imgResName = Services.getStringIntent(this, MainActivity.KEY_PUZZLE);
		int imgResId = Services.getResourceId(this, imgResName);
		if(imgResId<0){
			finish();
		}
		
		PuzzleTable puzzleTable = findViewById(R.id.gridLayout);
		
		LinearLayout reference = findViewById(R.id.reference);
		LinearLayout puzzleFrame = findViewById(R.id.puzzle_frame);
		
		int tablePadding = 15;
		puzzleTable.start(reference, puzzleFrame, NUMBER_ROW_TILES, getNumberColumnTiles(imgResName), tablePadding, imgResId, SHUFFLE_TIMER);
	}
	
	/**
	 * Columns follow the difficulty prefix: "image_1_" gives 4, "image_2_" 5 and "image_3_" 7, so
	 * a hard puzzle has 4 × 7 = 28 cells; any other name falls back to 4.
	 */
	public int getNumberColumnTiles(String image_name){
		if(image_name.startsWith("image_1_")){
			return 4;
		}else if(image_name.startsWith("image_2_")){
			return 5;
		}else if(image_name.startsWith("image_3_")){
			return 7;
		}else{
			return 4;
		}
	}
}

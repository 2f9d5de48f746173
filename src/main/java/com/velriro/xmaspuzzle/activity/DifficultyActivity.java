/*
 * Shows five puzzle thumbnails for the difficulty chosen on the main screen and opens the puzzle
 * screen for the one tapped. Each thumbnail's drawable name is the difficulty extra plus its
 * number, so "image_2" gives "image_2_1" to "image_2_5", and that name is passed on as the puzzle
 * extra.
 */
package com.velriro.xmaspuzzle.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.velriro.xmaspuzzle.R;
import com.velriro.xmaspuzzle.puzzle.Services;

public class DifficultyActivity extends Activity{
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.difficulty_layout);
		
		// Set main bckground that is reescalated to fit the parent
		Services.setScaledBckground(this, R.id.main_layout, R.drawable.main_bckground);
		
		init();
	}
	
	public void init(){
		int puzzle[]={R.id.puzzle_1,R.id.puzzle_2, R.id.puzzle_3, R.id.puzzle_4, R.id.puzzle_5};
		
		String difficult = Services.getStringIntent(this, MainActivity.KEY_DIFFICULTY);
		
		for(int i=0;i<puzzle.length;i++){
			try{
				ImageView imgView = findViewById(puzzle[i]);
				
				final String puzzle_resource = difficult+"_"+(i+1);
				
				Services.setScaledImageRes(getResources(), imgView, Services.getResourceId(this, puzzle_resource));
				
				imgView.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Activity act = (Activity) v.getContext();
						Services.startActivity(act,PuzzleActivity.class, MainActivity.KEY_PUZZLE, puzzle_resource);
					}
				});
			}catch(NullPointerException excep){
				// A view missing from the layout makes findViewById return null, and the loop
				// stops at the first such thumbnail instead of skipping it.
				break;
			}
		}
	}
}

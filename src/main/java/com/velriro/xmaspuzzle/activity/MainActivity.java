/*
 * Entry screen: gives the three difficulty buttons their click handlers and starts the decorative
 * animations. Each button opens the difficulty screen with the prefix "image_1", "image_2" or
 * "image_3" by its index in the array, and the two key constants name the intent extras that the
 * other screens read.
 */
package com.velriro.xmaspuzzle.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.velriro.xmaspuzzle.R;
import com.velriro.xmaspuzzle.puzzle.Services;

public class MainActivity extends Activity {
	
	public static final String KEY_DIFFICULTY = "KEY_DIFFICULTY";
	public static final String KEY_PUZZLE = "KEY_PUZZLE";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		// Set main bckground that is reescalated to fit the parent
		Services.setScaledBckground(this, R.id.main_layout, R.drawable.main_bckground);
		
		// Set OnClick of difficulty levels
		int buttonLvlID[] = {R.id.btn_easy, R.id.btn_medium, R.id.btn_hard}; 
		for(int i=0;i<buttonLvlID.length;i++){
			assignButton(buttonLvlID, i);
		}
		
		// Set Santa and his chariot animation
        Anims.chariotAnimation(this);
        Anims.santaAnimation(this);
        Anims.snowmanAnimation(this);
        System.out.println("Ola");
	}

	// CLASS METHODS
	//-----------------------------------------------------------------------------
	
	public void assignButton(final int[] buttonLvlID, final int i){
		findViewById(buttonLvlID[i]).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Activity act = (Activity) v.getContext(); // Get main activity
				// i is final so the handler captures it; easy, medium and hard at indices 0 to 2
				// send "image_1" to "image_3".
				Services.startActivity(act,DifficultyActivity.class, KEY_DIFFICULTY,"image_"+(i+1));
			}
		});
	}
}

/*
 * Starts endless decorative animations on three views of the given activity, each found by id, so
 * the activity's layout must already hold them. The chariot slides across the screen, the
 * parachute drifts down while rocking, and the snowman squashes and stretches; none of them stops
 * on its own.
 */
package com.velriro.xmaspuzzle.activity;

import android.app.Activity;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import com.velriro.xmaspuzzle.R;

public class Anims {

	// animation that iterates from one side of the screen to the other

	public static void chariotAnimation(Activity act) {
		// Runs from one parent width left of the view's place to one parent width right, so the
		// chariot enters and leaves fully off screen.
		Animation chariot_anim = new TranslateAnimation(
				Animation.RELATIVE_TO_PARENT, -1.0f,
				Animation.RELATIVE_TO_PARENT, 1.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f);
		chariot_anim.setStartOffset(0);
		chariot_anim.setDuration(10000);
		chariot_anim.setRepeatCount(Animation.INFINITE);
		chariot_anim.setRepeatMode(Animation.RESTART);
		act.findViewById(R.id.chariot_img).setAnimation(chariot_anim);
		chariot_anim.start();
	}

	public static void santaAnimation(Activity act) {
		// Starts one parent width to the right and ends one to the left while dropping 0.8 of the
		// parent height, a diagonal fall of 20 seconds per pass.
		Animation fall_anim = new TranslateAnimation(
				Animation.RELATIVE_TO_PARENT, 1.0f,
				Animation.RELATIVE_TO_PARENT, -1.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, 0.8f);
		fall_anim.setStartOffset(0);
		fall_anim.setDuration(20000);
		fall_anim.setRepeatCount(Animation.INFINITE);
		fall_anim.setRepeatMode(Animation.RESTART);

		// animation that swings the parachute

		Animation swing_anim = new RotateAnimation(-10, 0,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		// Rotates between -10 and 0 degrees about the image centre; REVERSE makes it rock back
		// every 2 seconds.
		swing_anim.setDuration(2000);
		swing_anim.setRepeatCount(Animation.INFINITE);
		swing_anim.setRepeatMode(Animation.REVERSE);

		// both animations are combined into one

		AnimationSet santa_anim = new AnimationSet(true);
		// Sharing the set's interpolator makes both the fall and the swing run at constant speed.
		santa_anim.setInterpolator(new LinearInterpolator());
		santa_anim.addAnimation(fall_anim);
		santa_anim.addAnimation(swing_anim);

		// animation is set onto the parachute image view

		act.findViewById(R.id.parachute_img).startAnimation(santa_anim);
	}

	public static void snowmanAnimation(Activity act) {
		// Only the height scales, from 0.9 to 1, with the pivot at the bottom middle, so the
		// snowman's base stays put while it bounces.
		Animation snowman_anim = new ScaleAnimation(1.0f, 1.0f, 0.9f, 1f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				1.0f);
		snowman_anim.setStartOffset(0);
		snowman_anim.setDuration(1000);
		snowman_anim.setRepeatCount(Animation.INFINITE);
		snowman_anim.setRepeatMode(Animation.REVERSE);
		act.findViewById(R.id.snowman).setAnimation(snowman_anim);
		snowman_anim.start();
	}
	
}

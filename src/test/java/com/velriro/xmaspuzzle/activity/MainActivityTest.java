/*
 * Checks MainActivity's main screen under Robolectric: the background bitmap matches the layout's
 * size, three images run their animations, and each difficulty button starts DifficultyActivity
 * with its own key. The @Before builds a fresh activity for each test.
 */
package com.velriro.xmaspuzzle.activity;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import com.velriro.xmaspuzzle.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

/**
 * The main screen and its difficulty buttons. The endless animations need a paused
 * Choreographer.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private MainActivity act;

	@Before
	public void start() {
		// Paused, the Choreographer holds back frame callbacks, so the repeating animations don't
		// all run at once while the looper idles.
		ShadowChoreographer.setPaused(true);
		act = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Advancing 100 ms runs the posted layout and starts the animations.
		ShadowLooper.idleMainLooper(100, MILLISECONDS);
	}

	@Test
	public void showsStretchedBackgroundAndAnimations() {
		View main = act.findViewById(R.id.main_layout);
		BitmapDrawable background = (BitmapDrawable) main.getBackground();
		// Without a laid-out width, both sizes below would be 0 and would match trivially.
		assertTrue(main.getWidth() > 0);
		assertEquals(main.getWidth(), background.getBitmap().getWidth());
		// Equal width and height mean the picture is stretched to the layout rather than kept at
		// its own size.
		assertEquals(main.getHeight(), background.getBitmap().getHeight());

		Animation chariot = act.findViewById(R.id.chariot_img).getAnimation();
		Animation santa = act.findViewById(R.id.parachute_img).getAnimation();
		Animation snowman = act.findViewById(R.id.snowman).getAnimation();
		assertTrue(chariot instanceof TranslateAnimation);
		assertTrue(santa instanceof AnimationSet);
		assertTrue(snowman instanceof ScaleAnimation);
		for (Animation running : new Animation[] {chariot, santa, snowman}) {
			assertTrue(running.hasStarted());
			// Still not ended after the looper advanced, so each animation keeps repeating.
			assertFalse(running.hasEnded());
		}
	}

	@Test
	public void eachButtonOpensItsDifficulty() {
		int[] buttons = {R.id.btn_easy, R.id.btn_medium, R.id.btn_hard};
		for (int i = 0; i < buttons.length; i++) {
			act.findViewById(buttons[i]).performClick();
			Intent started = shadowOf(act).getNextStartedActivity();
			assertEquals(DifficultyActivity.class.getName(), started.getComponent().getClassName());
			// Button index i maps to key "image_" + (i + 1): btn_easy to "image_1", btn_hard to
			// "image_3"; each started intent is popped from the shadow's queue.
			assertEquals("image_" + (i + 1), started.getStringExtra(MainActivity.KEY_DIFFICULTY));
		}
	}
}

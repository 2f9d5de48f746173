/*
 * Checks under Robolectric that DifficultyActivity, started with the difficulty key "image_2",
 * shows a bitmap background and five puzzle pictures, and that tapping each one starts
 * PuzzleActivity with that picture's key. Each shown bitmap is compared with its drawable
 * resource, then the started intent is read back from the activity's shadow.
 */
package com.velriro.xmaspuzzle.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.velriro.xmaspuzzle.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The five puzzles of a difficulty, each opening its own puzzle.
 */
@RunWith(RobolectricTestRunner.class)
public class DifficultyActivityTest {

	@Test
	public void showsFivePicturesAndOpensTheTappedOne() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), DifficultyActivity.class)
				.putExtra(MainActivity.KEY_DIFFICULTY, "image_2");
		DifficultyActivity act = Robolectric.buildActivity(DifficultyActivity.class, intent).setup().get();
		// Runs main-thread work queued during setup so the views are laid out before their sizes
		// are read.
		ShadowLooper.idleMainLooper();

		assertTrue(act.findViewById(R.id.main_layout).getBackground() instanceof BitmapDrawable);
		int[] views = {R.id.puzzle_1, R.id.puzzle_2, R.id.puzzle_3, R.id.puzzle_4, R.id.puzzle_5};
		int[] pictures = {R.drawable.image_2_1, R.drawable.image_2_2, R.drawable.image_2_3, R.drawable.image_2_4, R.drawable.image_2_5};
		for (int k = 0; k < views.length; k++) {
			ImageView view = act.findViewById(views[k]);
			Bitmap shown = ((BitmapDrawable) view.getDrawable()).getBitmap();
			Bitmap picture = BitmapFactory.decodeResource(act.getResources(), pictures[k]);
			// The shown bitmap is expected to be scaled to the view's width, not kept at the
			// resource size.
			assertEquals(view.getWidth(), shown.getWidth());
			// the centre holds the picture's shape, whose colour no other picture has
			assertEquals(picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2),
					shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));

			view.performClick();
			// getNextStartedActivity removes the intent it returns, so each pass sees only the
			// intent from its own click.
			Intent started = shadowOf(act).getNextStartedActivity();
			assertEquals(PuzzleActivity.class.getName(), started.getComponent().getClassName());
			// k counts from 0, so k = 2 expects "image_2_3".
			assertEquals("image_2_" + (k + 1), started.getStringExtra(MainActivity.KEY_PUZZLE));
		}
	}
}

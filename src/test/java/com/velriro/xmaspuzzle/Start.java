package com.velriro.xmaspuzzle;

import static java.util.concurrent.TimeUnit.MILLISECONDS;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.TextView;

import com.velriro.xmaspuzzle.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the game in its host, Robolectric, as the launcher does: MainActivity is created and laid
 * out, and what its main screen shows is printed.
 * Run with: mvn test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void mainScreen() {
		// the endless animations would run every frame at once
		ShadowChoreographer.setPaused(true);
		MainActivity act = Robolectric.buildActivity(MainActivity.class).setup().get();
		ShadowLooper.idleMainLooper(100, MILLISECONDS);

		System.out.println(act.getString(R.string.app_name) + ", main screen:");
		int[] shown = {R.id.main_layout, R.id.chariot_img, R.id.parachute_img, R.id.snowman, R.id.btn_easy, R.id.btn_medium, R.id.btn_hard};
		for (int id : shown) {
			View view = act.findViewById(id);
			int[] at = new int[2];
			view.getLocationInWindow(at);
			String line = "  " + act.getResources().getResourceEntryName(id) + " at " + at[0] + "," + at[1]
					+ ", " + view.getWidth() + "x" + view.getHeight() + " px";
			if (view.getBackground() instanceof BitmapDrawable) {
				Bitmap picture = ((BitmapDrawable) view.getBackground()).getBitmap();
				line += ", background picture " + picture.getWidth() + "x" + picture.getHeight();
			}
			if (view instanceof TextView) {
				line += ", \"" + ((TextView) view).getText() + "\"";
			}
			if (view.getAnimation() != null && view.getAnimation().hasStarted()) {
				line += ", " + view.getAnimation().getClass().getSimpleName() + " running";
			}
			System.out.println(line);
		}
	}
}

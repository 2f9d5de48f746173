package com.velriro.xmaspuzzle;

import static java.util.concurrent.TimeUnit.MILLISECONDS;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.velriro.xmaspuzzle.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Starts the game in its host, Robolectric, as the launcher does: MainActivity is created, laid
 * out and drawn, and the main screen is saved to target/main_screen.png.
 * Run with: mvn test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void mainScreen() throws IOException {
		// the endless animations would run every frame at once
		ShadowChoreographer.setPaused(true);
		MainActivity act = Robolectric.buildActivity(MainActivity.class).setup().get();
		ShadowLooper.idleMainLooper(100, MILLISECONDS);

		View screen = act.getWindow().getDecorView();
		Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(shot));
		try (FileOutputStream out = new FileOutputStream("target/main_screen.png")) {
			shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Main screen " + screen.getWidth() + "x" + screen.getHeight() + " saved to target/main_screen.png");
	}
}

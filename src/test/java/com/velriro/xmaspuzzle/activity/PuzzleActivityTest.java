/*
 * Drives PuzzleActivity through building, shuffling, playing and winning a puzzle under
 * Robolectric, reading its PuzzleTable grid directly. start() launches the activity for a puzzle
 * key, stores it in act and returns the grid. shuffle() waits out the shuffle timer, and swipe()
 * sends a touch down and up and then lets the slide finish. ids(), blank() and solvable() read the
 * tile order, the blank's cell and the parity of that order.
 */
package com.velriro.xmaspuzzle.activity;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.velriro.xmaspuzzle.R;
import com.velriro.xmaspuzzle.puzzle.MyBitmap;
import com.velriro.xmaspuzzle.puzzle.PuzzleItem;
import com.velriro.xmaspuzzle.puzzle.PuzzleTable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.LinkedList;

/**
 * The puzzle is built, shuffled, played and won.
 */
@RunWith(RobolectricTestRunner.class)
public class PuzzleActivityTest {

	private PuzzleActivity act;

	private PuzzleTable start(String puzzle) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PuzzleActivity.class)
				.putExtra(MainActivity.KEY_PUZZLE, puzzle);
		act = Robolectric.buildActivity(PuzzleActivity.class, intent).setup().get();
		ShadowLooper.idleMainLooper();
		return act.findViewById(R.id.gridLayout);
	}

	/** Waits for the shuffle timer, then lets the slides finish. */
	private static void shuffle() throws InterruptedException {
		// SHUFFLE_TIMER is taken as milliseconds here; 500 ms more gives the timer a margin before
		// the looper runs the slides.
		Thread.sleep(PuzzleActivity.SHUFFLE_TIMER + 500);
		ShadowLooper.idleMainLooper(2, SECONDS);
	}

	private static void swipe(View tile, int dx, int dy) {
		// Down at (100,100) and up 50 ms later, moved by (dx,dy); the offset sets the swipe's
		// direction, e.g. (-40,15) is mostly leftward.
		tile.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
		tile.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 100 + dx, 100 + dy, 0));
		ShadowLooper.idleMainLooper(1, SECONDS);
	}

	private static int[] ids(PuzzleTable table) {
		LinkedList<MyBitmap> bitmaps = table.getMyBitmap();
		int[] ids = new int[bitmaps.size()];
		for (int i = 0; i < ids.length; i++) {
			ids[i] = bitmaps.get(i).getItemId();
		}
		return ids;
	}

	private static int blank(PuzzleTable table) {
		for (int i = 0; i < table.getChildCount(); i++) {
			if (((PuzzleItem) table.getChildAt(i)).isBlank()) {
				return i;
			}
		}
		return -1;
	}

	/** A slide changes the inversions and the blank's distance from the last cell by one each. */
	private static boolean solvable(PuzzleTable table) {
		int[] ids = ids(table);
		int n = ids.length, cols = table.getColumnCount(), parity = 0;
		for (int i = 0; i < n; i++) {
			if (ids[i] == n - 1) {
				// Adds the blank's row plus column distance from the last cell; e.g. with 20
				// tiles, 5 columns and the blank at index 13: (19/5 - 13/5) + (4 - 13%5) = 1 + 1 =
				// 2.
				parity += (n - 1) / cols - i / cols + cols - 1 - i % cols;
			}
			for (int j = i + 1; j < n; j++) {
				parity += ids[i] > ids[j] ? 1 : 0;
			}
		}
		// Both parts are 0 in the solved order, so an even sum is the reachable case.
		return parity % 2 == 0;
	}

	@Test
	public void buildsTheSolvedPictureThenShufflesIt() throws InterruptedException {
		PuzzleTable table = start("image_2_3");

		assertEquals(4, table.getRowCount());
		assertEquals(5, table.getColumnCount());
		// Tile size is the reference view's height split over 4 rows.
		int tile = act.findViewById(R.id.reference).getHeight() / 4;
		View frame = act.findViewById(R.id.puzzle_frame);
		// Five tiles plus 15 px, so a 100 px tile gives a frame of 515 by 415.
		assertEquals(5 * tile + 15, frame.getWidth());
		assertEquals(4 * tile + 15, frame.getHeight());
		assertTrue(frame.getBackground() instanceof BitmapDrawable);
		int[] solved = new int[20];
		for (int i = 0; i < solved.length; i++) {
			solved[i] = i;
		}
		assertTrue(Arrays.equals(solved, ids(table)));
		assertEquals(19, blank(table));

		shuffle();
		int[] shuffled = ids(table);
		assertFalse(Arrays.equals(solved, shuffled));
		Arrays.sort(shuffled);
		// Sorted back, the shuffled ids are the same 0..19, so the shuffle only reorders them.
		assertTrue(Arrays.equals(solved, shuffled));
		// a plain shuffle can't be solved half the time
		for (int k = 0; k < 20; k++) {
			assertTrue(solvable(table));
			table.shufflePuzzle();
			ShadowLooper.idleMainLooper(2, SECONDS);
		}
	}

	@Test
	public void swipeSlidesOnlyATileBesideTheBlank() throws InterruptedException {
		PuzzleTable table = start("image_1_1");
		shuffle();
		int cols = table.getColumnCount();
		int blank = blank(table);
		int row = blank / cols, col = blank % cols;
		// Takes the blank's left neighbour, or its right one when the blank is in column 0.
		int side = col > 0 ? -1 : 1;
		PuzzleItem tile = table.getItem(row, col + side);
		int id = tile.getItemId();

		// mostly sideways, toward the blank
		swipe(tile, -side * 40, 15);
		// Cell views stay in place and swap content: the blank's cell now shows the tile's id and
		// the swiped view turns blank.
		assertEquals(id, table.getItem(row, col).getItemId());
		assertTrue(tile.isBlank());
		assertNull(ShadowDialog.getLatestDialog());

		int[] before = ids(table);
		// A top-row corner swiped upward has no cell to move into; the other corner is used if
		// this one is blank.
		PuzzleItem corner = table.getItem(0, 0).isBlank() ? table.getItem(0, cols - 1) : table.getItem(0, 0);
		swipe(corner, 0, -40);
		int beside = 0;
		// Finds the first cell whose right neighbour is in the same row, with neither cell blank,
		// so a rightward swipe hits a tile.
		while (((PuzzleItem) table.getChildAt(beside)).isBlank() || ((PuzzleItem) table.getChildAt(beside + 1)).isBlank()
				|| beside % cols == cols - 1) {
			beside++;
		}
		swipe(table.getChildAt(beside), 40, 0);
		assertTrue(Arrays.equals(before, ids(table)));
	}

	@Test
	public void lastMoveShowsVictoryAndEndsTheGame() throws InterruptedException {
		PuzzleTable table = start("image_1_2");
		shuffle();
		int n = table.getChildCount();
		MyBitmap[] byId = new MyBitmap[n];
		for (MyBitmap bitmap : table.getMyBitmap()) {
			byId[bitmap.getItemId()] = bitmap;
		}
		// the solved picture with the blank one cell left of its place
		LinkedList<MyBitmap> nearlySolved = new LinkedList<MyBitmap>(Arrays.asList(byId));
		// Moving the last entry, the blank n - 1, to index n - 2 gives ..., n - 3, n - 1, n - 2.
		nearlySolved.add(n - 2, nearlySolved.removeLast());
		table.constroyPuzzle(nearlySolved);

		// Sliding the last cell's tile left puts every id at its own index, which shows the
		// victory dialog.
		swipe(table.getChildAt(n - 1), -40, 0);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals(act.getString(R.string.victory),
				((TextView) dialog.findViewById(R.id.dialog_text)).getText().toString());

		swipe(table.getChildAt(n - 2), 40, 0);
		// Swiping back would have moved tile n - 2 into the blank cell n - 1; it stays, so moves
		// stop after the win.
		assertEquals(n - 2, ((PuzzleItem) table.getChildAt(n - 2)).getItemId());
	}

	@Test
	public void columnsFollowTheDifficulty() {
		// Built with new and no lifecycle, so getNumberColumnTiles is expected to depend only on
		// its argument.
		PuzzleActivity puzzle = new PuzzleActivity();
		assertEquals(4, puzzle.getNumberColumnTiles("image_1_4"));
		assertEquals(7, puzzle.getNumberColumnTiles("image_3_4"));
		assertEquals(4, puzzle.getNumberColumnTiles("other"));
	}
}

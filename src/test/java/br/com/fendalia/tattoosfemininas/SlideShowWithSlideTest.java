/*
 * Tests for SlideShowWithSlide, opened either through a real tap on a Photos grid, so the intent
 * and Util's photo list come from Photos, or with a hand-built intent and list that can include
 * names with no asset. Swipes are synthesized as touch streams dispatched to the ViewFlipper, and
 * each check compares the flipper's current view with the decoded asset through PhotosTest.shows.
 * They cover the starting photo, moving both ways with holding at the ends, stopping before a
 * photo that cannot be opened, rejected gestures, and finishing with RESULT_OK.
 */
package br.com.fendalia.tattoosfemininas;

import static br.com.fendalia.tattoosfemininas.PhotosTest.FIRST_FOLDER;
import static br.com.fendalia.tattoosfemininas.PhotosTest.FIRST_PHOTOS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SlideShowWithSlideTest {

	/**
	 * Each open call reassigns both fields, so a test can reopen and the helpers act on the newest
	 * slide show.
	 */
	private SlideShowWithSlide slideShow;
	private ViewFlipper flipper;

	/** Taps the grid's photo at position and opens the slide show that the tap starts. */
	private void open(int position) {
		Photos photos = Robolectric.buildActivity(Photos.class).setup().get();
		slideShow = Robolectric.buildActivity(SlideShowWithSlide.class, PhotosTest.tap(photos, position))
				.setup().get();
		flipper = slideShow.findViewById(R.id.swsViewFlipper);
	}

	/** Opens the slide show at position over the given photo names, as Photos hands them on. */
	private void open(String[] names, int position) {
		// Set before the activity is built, so its setup sees these names instead of those left by
		// an earlier Photos.
		Util.setPhotos(names);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SlideShowWithSlide.class)
				.putExtra("position", position).putExtra("selectedFolder", FIRST_FOLDER);
		slideShow = Robolectric.buildActivity(SlideShowWithSlide.class, intent).setup().get();
		flipper = slideShow.findViewById(R.id.swsViewFlipper);
	}

	/**
	 * Drags a finger across the flipper by dx, dy in the given time. 25 steps fill the velocity
	 * tracker's history of 20 movements, so that no earlier swipe counts in this one's speed.
	 */
	private void swipe(float dx, float dy, long millis) {
		long down = SystemClock.uptimeMillis();
		// Only the deltas and timing shape the gesture; the start point just needs to fall inside
		// the flipper.
		float x = 160, y = 200;
		flipper.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int i = 1; i <= 25; i++) {
			// Times and positions advance evenly: for dx -200 over 100 ms, each step is 4 ms and
			// -8 px, about -2000 px/s, and the 25th event is ACTION_UP, which ends the gesture.
			flipper.dispatchTouchEvent(MotionEvent.obtain(down, down + millis * i / 25,
					i < 25 ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP, x + dx * i / 25, y + dy * i / 25, 0));
		}
	}

	private void assertShowing(int photo) throws IOException {
		assertTrue(PhotosTest.shows((ImageView) flipper.getCurrentView(), FIRST_FOLDER, FIRST_PHOTOS[photo]));
	}

	@Test
	public void opensOnTheTappedPhotoAndOnNoneWithoutAPosition() throws IOException {
		open(1);
		// The first image view holds the tapped photo when the slide show opens.
		assertSame(slideShow.findViewById(R.id.swsImageOne), flipper.getCurrentView());
		assertShowing(1);

		Intent noPosition = new Intent(slideShow, SlideShowWithSlide.class).putExtra("selectedFolder", FIRST_FOLDER);
		SlideShowWithSlide empty = Robolectric.buildActivity(SlideShowWithSlide.class, noPosition).setup().get();
		// Without a position extra, no photo is loaded into the first image view.
		assertNull(((ImageView) empty.findViewById(R.id.swsImageOne)).getDrawable());
	}

	@Test
	public void rightToLeftSwipesShowTheNextPhotoAndHoldAtTheLast() throws IOException {
		open(0);
		// -200 px in 100 ms is a fast right-to-left fling; the third stays on the last photo, and
		// the reverse swipe proves the index moved rather than just the flipper.
		swipe(-200, 0, 100);
		assertShowing(1);
		swipe(-200, 0, 100);
		assertShowing(2);
		swipe(-200, 0, 100);
		assertShowing(2);
		swipe(200, 0, 100);
		assertShowing(1);
	}

	@Test
	public void leftToRightSwipesShowThePreviousPhotoAndHoldAtTheFirst() throws IOException {
		open(2);
		swipe(200, 0, 100);
		assertShowing(1);
		swipe(200, 0, 100);
		assertShowing(0);
		swipe(200, 0, 100);
		assertShowing(0);
		swipe(-200, 0, 100);
		assertShowing(1);
	}

	@Test
	public void swipesHoldOnThePhotoBeforeOneThatCannotBeOpened() throws IOException {
		// From 1.png, each forward swipe meets missing.png and stays; the second list starts on
		// 3.png, which is FIRST_PHOTOS[2], and each backward swipe meets missing.png.
		open(new String[] {"1.png", "missing.png", "2.png", "3.png"}, 0);
		for (int i = 0; i < 3; i++) swipe(-200, 0, 100);
		assertShowing(0);

		open(new String[] {"1.png", "2.png", "missing.png", "3.png"}, 3);
		for (int i = 0; i < 3; i++) swipe(200, 0, 100);
		assertShowing(2);
	}

	@Test
	public void flingsTooFarOffPathTooShortOrTooSlowChangeNothing() throws IOException {
		open(1);
		// These gestures are, in turn, a 300 px vertical drift on a 200 px move, a 40 px move, and
		// 80 px in 800 ms, about 100 px/s.
		swipe(-200, 300, 100);
		assertShowing(1);
		swipe(-40, 0, 50);
		assertShowing(1);
		swipe(-80, 0, 800);
		assertShowing(1);
	}

	@Test
	public void backButtonAndBackKeySetResultOkAndFinish() {
		open(1);
		slideShow.findViewById(R.id.swsBack).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(slideShow).getResultCode());
		assertTrue(slideShow.isFinishing());

		// The first instance is already finishing, so a fresh one is opened to check the back key
		// on its own.
		open(1);
		slideShow.onBackPressed();
		assertEquals(Activity.RESULT_OK, shadowOf(slideShow).getResultCode());
		assertTrue(slideShow.isFinishing());
	}
}

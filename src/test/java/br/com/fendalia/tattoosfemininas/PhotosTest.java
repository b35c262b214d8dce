/*
 * Robolectric tests for the Photos activity, drawn with native graphics so that decoded bitmaps
 * can be compared pixel by pixel. JUnit builds a new instance for each test, so the field
 * initializers give every test a freshly set-up Photos and its grid. The static helpers shows and
 * tap are shared with SlideShowWithSlideTest: shows compares an ImageView's bitmap with a fresh
 * decode of the asset, and tap clicks a grid cell and returns the intent Photos starts. The tests
 * cover the first grid, a photo whose asset cannot be opened, tapping, back navigation, the colour
 * setting on resume and the category list adapter.
 */
package br.com.fendalia.tattoosfemininas;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowArscAssetManager14;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotosTest {

	/** The gallery folder that sorts first, and its photos as the app ships them. */
	static final String FIRST_FOLDER = "flowers";
	static final String[] FIRST_PHOTOS = {"1.png", "2.png", "3.png"};

	/**
	 * setup() drives create, start, resume and visible, so the grid is laid out with its children
	 * before any test body runs.
	 */
	private final ActivityController<Photos> controller = Robolectric.buildActivity(Photos.class).setup();
	private final Photos photos = controller.get();
	private final GridView grid = photos.findViewById(R.id.gridview);

	/** Whether the view shows the photo decoded from galleries/folder/file. */
	static boolean shows(ImageView view, String folder, String file) throws IOException {
		// A null drawable short-circuits to false instead of throwing; sameAs requires equal size,
		// config and pixels, so showing another photo fails.
		BitmapDrawable shown = (BitmapDrawable) view.getDrawable();
		return shown != null && shown.getBitmap().sameAs(BitmapFactory.decodeStream(
				view.getContext().getAssets().open("galleries/" + folder + "/" + file)));
	}

	/** Taps the grid's cell at position and returns the intent that Photos starts. */
	static Intent tap(Photos photos, int position) {
		GridView grid = photos.findViewById(R.id.gridview);
		// The id argument is 0 because only the position matters to the listener;
		// getChildAt(position) matches the position only while every cell is on screen, which
		// holds for the three-photo first folder.
		grid.performItemClick(grid.getChildAt(position), position, 0);
		// Reads and consumes the oldest activity start recorded with a result request, so the
		// slide show must be started for a result.
		return shadowOf(photos).getNextStartedActivityForResult().intent;
	}

	@Test
	public void opensAtTheGridOfOnlyTheFirstFolderAfterSorting() throws IOException {
		assertEquals(FIRST_PHOTOS.length, grid.getChildCount());
		// Cells must be square at a quarter of the screen width: on a 320-pixel-wide display, side
		// is 80.
		int side = photos.getResources().getDisplayMetrics().widthPixels / 4;
		for (int i = 0; i < FIRST_PHOTOS.length; i++) {
			ImageView cell = (ImageView) grid.getChildAt(i);
			assertTrue(shows(cell, FIRST_FOLDER, FIRST_PHOTOS[i]));
			// The negative check keeps shows from passing for any bitmap; the cell must hold its
			// own photo, not one from another folder.
			assertFalse(shows(cell, "stars", "1.png"));
			assertEquals(side, cell.getLayoutParams().width);
			assertEquals(side, cell.getLayoutParams().height);
		}
	}

	/** Assets in which the first folder's second photo cannot be opened. */
	@Implements(AssetManager.class)
	public static class UnreadableSecondPhoto extends ShadowArscAssetManager14 {
		@Implementation
		protected static long nativeOpenAsset(long ptr, String fileName, int accessMode) throws FileNotFoundException {
			// A zero native handle makes AssetManager.open throw FileNotFoundException for this
			// one path; every other path goes to the normal shadow implementation.
			return fileName.equals("galleries/flowers/2.png") ? 0 : ShadowArscAssetManager14.nativeOpenAsset(ptr, fileName, accessMode);
		}
	}

	@Test
	@Config(shadows = UnreadableSecondPhoto.class)
	public void aPhotoThatCannotBeOpenedLeavesItsCellEmpty() throws IOException {
		// The unreadable photo still gets a cell, so the count stays three, and its neighbours on
		// both sides still load.
		assertEquals(FIRST_PHOTOS.length, grid.getChildCount());
		assertTrue(shows((ImageView) grid.getChildAt(0), FIRST_FOLDER, FIRST_PHOTOS[0]));
		assertNull(((ImageView) grid.getChildAt(1)).getDrawable());
		assertTrue(shows((ImageView) grid.getChildAt(2), FIRST_FOLDER, FIRST_PHOTOS[2]));
	}

	@Test
	public void aTapStartsTheSlideShowAtTheTappedPhoto() {
		Intent intent = tap(photos, 1);
		assertEquals(SlideShowWithSlide.class.getName(), intent.getComponent().getClassName());
		// The extras carry the tapped index and folder so the slide show loads the same file the
		// cell showed.
		assertEquals(1, intent.getIntExtra("position", -1));
		assertEquals(FIRST_FOLDER, intent.getStringExtra("selectedFolder"));
		// The photo names travel through Util's static state rather than the intent, and must be
		// in grid order for the position to match.
		assertArrayEquals(FIRST_PHOTOS, Util.getPhotos());
	}

	@Test
	public void backButtonShowsTheGridAndBackKeyFinishes() {
		// The grid is hidden first so the check proves that pBack brings it back; pBack must not
		// finish the activity, while the system back key does.
		grid.setVisibility(View.GONE);
		photos.findViewById(R.id.pBack).performClick();
		assertEquals(View.VISIBLE, grid.getVisibility());
		assertFalse(photos.isFinishing());

		photos.onBackPressed();
		assertTrue(photos.isFinishing());
	}

	@Test
	public void resumePaintsTheTopMagentaOnlyWhileTheSettingIsOn() {
		View top = photos.findViewById(R.id.pTopRL);
		// With no stored setting, the top bar has no background at all.
		assertNull(top.getBackground());

		// commit writes synchronously, and pause().resume() reruns onResume, which is where the
		// setting takes effect.
		photos.getPreferences(Context.MODE_PRIVATE).edit().putBoolean("isBackgroundColorOn", true).commit();
		controller.pause().resume();
		assertEquals(Color.MAGENTA, ((ColorDrawable) top.getBackground()).getColor());

		photos.getPreferences(Context.MODE_PRIVATE).edit().putBoolean("isBackgroundColorOn", false).commit();
		controller.pause().resume();
		assertNull(top.getBackground());
	}

	@Test
	public void categoriesListShowsOneNameARowAndReusesARowItIsHanded() {
		Photos.CategoriesListAdapter adapter =
				photos.new CategoriesListAdapter(photos, new ArrayList<>(Arrays.asList("flowers", "stars")));
		// A null convertView makes the adapter inflate a new row.
		View row = adapter.getView(0, null, null);
		TextView name = row.findViewById(R.id.liLibName);
		assertEquals("flowers", name.getText().toString());

		// Handing the row back as convertView must return that same view, rebound in place, so the
		// TextView fetched from the first call now reads the second name.
		assertSame(row, adapter.getView(1, row, null));
		assertEquals("stars", name.getText().toString());
	}
}

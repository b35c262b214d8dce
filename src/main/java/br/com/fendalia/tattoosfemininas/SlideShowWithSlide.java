/*
 * Full-screen viewer that steps through the gallery images one at a time with horizontal swipes.
 * It takes the start position and folder from the launching intent and the file-name array from
 * Util's static field. A ViewFlipper holds two ImageViews; on each swipe both views are reloaded,
 * so the view being left keeps the old image and the other gets the new one, and the flipper
 * slides between them with paired animations. The position field is the single index shared by
 * onCreate and every swipe. Back and the header button both finish with RESULT_OK.
 */
package br.com.fendalia.tattoosfemininas;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import java.io.File;
import java.io.IOException;

public class SlideShowWithSlide extends Activity {
	
	private ImageView btnTitle;
	private ViewFlipper viewFlipper;
	private ImageView imageViewOne;
	private ImageView imageViewTwo;

	private GestureDetector gestureDetector;
	View.OnTouchListener gestureListener;
	
	private int position;
	private String [] photos;
	/**
	 * Asset path prefix ending in a separator, so a file name can be appended directly.
	 */
	private String fullSelectedFolderPath = null;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.slideshowwithslide);
        
        btnTitle = (ImageView) findViewById(R.id.swsBack);
        viewFlipper = (ViewFlipper) findViewById(R.id.swsViewFlipper);
        imageViewOne = (ImageView) findViewById(R.id.swsImageOne);
        imageViewTwo = (ImageView) findViewById(R.id.swsImageTwo);
        
        // -1 when the extra is missing, which skips the initial image load below.
        position = getIntent().getIntExtra("position", -1);
        photos = Util.getPhotos();
        String selectedFolder = getIntent().getStringExtra("selectedFolder"); 
        fullSelectedFolderPath = getString(R.string.config_galleries_folder_name)
				+File.separator+selectedFolder+File.separator;
        
        try {
			// Only the first view gets an image here; the second is filled on the first swipe.
			if (position >= 0 && photos != null) {
				imageViewOne.setImageBitmap(BitmapFactory.decodeStream
						(getAssets().open(fullSelectedFolderPath+photos[position])));
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
        
        btnTitle.setOnClickListener(new View.OnClickListener(){
        	public void onClick(View v) {
        		// Returns RESULT_OK to Photos, whose onActivityResult takes no action on it.
        		setResult(RESULT_OK);
        		finish();
        	}
        });
        
        // Gesture detection
        gestureDetector = new GestureDetector(getApplicationContext(), new MyGestureDetector());
        gestureListener = new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
            	Log.i("SlideShow", "onTouch");
                // Every touch on the flipper goes to the detector, and its return value decides
                // whether the flipper keeps receiving the gesture.
                return gestureDetector.onTouchEvent(event);
            }
        };
        viewFlipper.setOnTouchListener(gestureListener);
    }
	
	@Override
	public void onBackPressed()
	{
	    Log.d("CDA", "onBackPressed Called");
	    // Routes Back through the header button so both exits return the same result.
	    btnTitle.performClick();
	}
	
	protected void onPause() {
		super.onPause();
	}
	
	protected void onResume() {
		super.onResume();
	}
	
	/**
	 * Swipe thresholds in pixels and pixels per second. A fling counts as a page turn when it
	 * travels more than 50 horizontally, drifts no more than 250 vertically and moves faster than
	 * 150 horizontally.
	 */
	private static final int SWIPE_MIN_DISTANCE = 50;
    private static final int SWIPE_MAX_OFF_PATH = 250;
    private static final int SWIPE_THRESHOLD_VELOCITY = 150;
	
	class MyGestureDetector extends GestureDetector.SimpleOnGestureListener {
		
		@Override
	    public boolean onDown(MotionEvent e) {
	        return true;
	    }
		
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        	Log.i("SlideShow", "onFling");
            try {
                // A fling that drifts more than 250 px vertically is not treated as a swipe.
                if (Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH)
                    return false;
                // right to left swipe
                if(e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
                	try {
                		// position is advanced first and undone past the end or when a photo cannot
                		// be opened, so it always indexes the photo on screen.
                		position += 1;
                		if (photos != null && position < photos.length) {
                			// Both views are reloaded so the current one holds the previous photo
                			// and the other holds the new one. E.g. at position 2 on imageViewOne,
                			// position becomes 3, imageViewOne gets photos[2], imageViewTwo gets
                			// photos[3], and showNext slides to imageViewTwo.
                			if (viewFlipper.getCurrentView().getId() 
                					== imageViewOne.getId()) {
                				imageViewOne.setAnimation(AnimationUtils
                						.loadAnimation(getApplicationContext(), R.anim.slide_out_left));
                				imageViewTwo.setAnimation(AnimationUtils
                						.loadAnimation(getApplicationContext(), R.anim.slide_in_right));
                				
                				imageViewOne.setImageBitmap(BitmapFactory.decodeStream
        								(getAssets().open(fullSelectedFolderPath+photos[position-1]))); 
                				imageViewTwo.setImageBitmap(BitmapFactory.decodeStream
										(getAssets().open(fullSelectedFolderPath+photos[position])));
                			} else if (viewFlipper.getCurrentView().getId() 
                					== imageViewTwo.getId()) {
                				// Same roles with the views swapped: imageViewTwo leaves with the
                				// old photo and imageViewOne comes in with the new one.
                				imageViewOne.setAnimation(AnimationUtils
                						.loadAnimation(getApplicationContext(), R.anim.slide_in_right));
                				imageViewTwo.setAnimation(AnimationUtils
                						.loadAnimation(getApplicationContext(), R.anim.slide_out_left));
                				
                				imageViewOne.setImageBitmap(BitmapFactory.decodeStream
										(getAssets().open(fullSelectedFolderPath+photos[position]))); 
                				imageViewTwo.setImageBitmap(BitmapFactory.decodeStream
										(getAssets().open(fullSelectedFolderPath+photos[position-1])));
                			}
                	        // Runs only after both images are set, so the incoming view already
                	        // shows its photo when it slides in.
                	        viewFlipper.showNext();
                		} else {
                			// already at the last photo
                			position -= 1;
                		}
    				} catch (IOException e) {
    					e.printStackTrace();
    					position -= 1;
    				}
                } else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) { // left to right swipe
                	// This mirrors the forward case: the index steps back by one and is restored
                	// if it falls below 0 or a photo cannot be opened.
                	position -= 1;
                	try {
                		if (position >= 0 && photos != null) {
                			// At position 3 on imageViewOne, a back swipe sets position to 2:
                			// imageViewOne keeps photos[3], imageViewTwo gets photos[2], and
                			// showPrevious brings it in from the left.
                			if (viewFlipper.getCurrentView().getId() 
                					== imageViewOne.getId()) {
                				imageViewOne.setAnimation(AnimationUtils
                						.loadAnimation(getApplicationContext(), R.anim.slide_out_right));
                				imageViewTwo.setAnimation(AnimationUtils
                						.loadAnimation(getApplicationContext(), R.anim.slide_in_left));
                				
                				imageViewOne.setImageBitmap(BitmapFactory.decodeStream
        								(getAssets().open(fullSelectedFolderPath+photos[position+1]))); 
                				imageViewTwo.setImageBitmap(BitmapFactory.decodeStream
										(getAssets().open(fullSelectedFolderPath+photos[position])));
                			} else if (viewFlipper.getCurrentView().getId() 
                					== imageViewTwo.getId()) {
                				imageViewOne.setAnimation(AnimationUtils
                						.loadAnimation(getApplicationContext(), R.anim.slide_in_left));
                				imageViewTwo.setAnimation(AnimationUtils
                						.loadAnimation(getApplicationContext(), R.anim.slide_out_right));
                				
                				imageViewOne.setImageBitmap(BitmapFactory.decodeStream
										(getAssets().open(fullSelectedFolderPath+photos[position]))); 
                				imageViewTwo.setImageBitmap(BitmapFactory.decodeStream
										(getAssets().open(fullSelectedFolderPath+photos[position+1])));
                			}
                	        // With two children, showPrevious and showNext both land on the other
                	        // view, so the direction only changes which animations play.
                	        viewFlipper.showPrevious();
                		} else {
                			// already at the first photo
                			position += 1;
                		}
                	} catch (IOException e) {
    					e.printStackTrace();
    					position += 1;
    				}
                }
                Log.i("position", String.valueOf(position));
            } catch (Exception e) {
                // ignore failed swipes
            }
            // Always reports the fling as unhandled, whether or not the photo changed.
            return false;
        }
	}
}

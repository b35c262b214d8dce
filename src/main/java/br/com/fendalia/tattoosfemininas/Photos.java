/*
 * Shows a grid of thumbnails for the images in one subfolder of the app's gallery assets folder
 * and opens a slideshow when one is tapped. onCreate lists the subfolders, sorts them by name and
 * hands the first to an ImageAdapter. The adapter lists that folder's files and decodes each image
 * from assets as its cell is drawn. On a tap the adapter's file-name array is stored in Util's
 * static field, and the position and folder name go into the intent, so SlideShowWithSlide can
 * read both; the store happens before startActivityForResult. onResume tints the header from a
 * stored preference.
 */
package br.com.fendalia.tattoosfemininas;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;

public class Photos extends Activity {
	
	private RelativeLayout topRL;
	private ImageView btnTitle;
	private ArrayList<String> listOfPhotosAlbum = null;
	private GridView gridView;
	
	private ImageAdapter imageAdapter;
	/**
	 * Subfolder whose images the grid shows; ImageAdapter.getView also reads it to build each
	 * asset path, and it is sent to the slideshow.
	 */
	private String selectedFolder;
	
	/**
	 * Request code passed to startActivityForResult and matched again in onActivityResult.
	 */
	private final int SlideShowRequestCode = 1;
	
	private String[] folderList = null;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.photos);
		
		topRL = (RelativeLayout) findViewById(R.id.pTopRL);
		btnTitle = (ImageView) findViewById(R.id.pBack);
		gridView = (GridView) findViewById(R.id.gridview);
		
		listOfPhotosAlbum = new ArrayList<String>();
		
		// Populating ListOfPhotos
		try {
			// Lists the names inside the assets folder named by the config string. Arrays.sort
			// puts them in natural String order, so with folders "b" and "a" the grid opens "a".
			folderList = getAssets().list(getString(R.string.config_galleries_folder_name));
			Arrays.sort(folderList);
            listOfPhotosAlbum.addAll(Arrays.asList(folderList));
            
            // Requires at least one subfolder, since index 0 is read directly.
            selectedFolder = folderList[0];
            imageAdapter = new ImageAdapter(getApplicationContext(), selectedFolder);
            gridView.setAdapter(imageAdapter);
            
		} catch (IOException e) {
			// On a listing failure onCreate returns here, before either click listener is
			// attached.
			e.printStackTrace();
			return;
		}
        
		btnTitle.setOnClickListener(new View.OnClickListener(){
        	public void onClick(View v) {
        		// Makes the grid visible again; nothing in this class hides it.
        		gridView.setVisibility(View.VISIBLE);
        	}
        });
		
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
		    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		    	Intent intent = new Intent(Photos.this, SlideShowWithSlide.class)
		    			.putExtra("position", position)
		    			.putExtra("selectedFolder", selectedFolder);
		    	// Shares the same array the adapter uses, so the slideshow's position indexes the
		    	// files in the order this grid shows them.
		    	Util.setPhotos(imageAdapter.getPics());
    			
		    	Photos.this.startActivityForResult(intent, SlideShowRequestCode);
		    }
		});
	}
	
	@Override
	public void onBackPressed()
	{
	    Log.d("CDA", "onBackPressed Called");
	    finish();
	}
	
	/**
	 * Nothing is done with the slideshow's result; the switch only recognizes the request code.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
			case SlideShowRequestCode:
				break;
		}
	}
	
	protected void onPause() {
		super.onPause();
	}
	
	protected void onResume() {
		super.onResume();
		// getPreferences reads this activity's own private preference file, so the flag only takes
		// effect if it is written for this activity. It defaults to false, which clears the header
		// background.
		if (getPreferences(MODE_PRIVATE).getBoolean("isBackgroundColorOn", false)) {
			topRL.setBackgroundColor(Color.MAGENTA);
		} else {
			topRL.setBackgroundDrawable(null);
		}
	}
	
	/**
	 * Cached on each inflated row through setTag, so a recycled row reuses its TextView without
	 * another findViewById.
	 */
	static class ViewHolder {
		protected TextView categoryName;
	}
	
	public class CategoriesListAdapter extends BaseAdapter{
		private Context context;
		private ArrayList<String> listOfCategories = null;
		
		public CategoriesListAdapter(Context c, ArrayList<String> listOfCategories) {
			Log.i("CategoriesPage", "CategoriesListAdapter: Constructor");
			this.listOfCategories = listOfCategories;
			context = c;
		}
		
		public int getCount() {
			return listOfCategories.size();
		}
		
		public Object getItem(int position) {
			return listOfCategories.get(position);
		}
		
		public long getItemId(int position) {
			return position;
		}
		
		public View getView(int position, View view, ViewGroup parent) {
			Log.i("CategoriesPage", "CategoriesListAdapter: getView");
			// Only new rows are inflated and tagged; a recycled view already carries its holder.
			if (view == null) {
				view = LayoutInflater.from(context).inflate(R.layout.list_item, null);
				
				ViewHolder viewHolder = new ViewHolder();
				viewHolder.categoryName = (TextView) view.findViewById(R.id.liLibName);
				
				view.setTag(viewHolder);
		    }

		    ViewHolder holder = (ViewHolder) view.getTag();
		    holder.categoryName.setText(listOfCategories.get(position));
		    
			return view;
		}
	}
	
	/**
	 * Backs the grid with the file names of one gallery subfolder and loads each bitmap on demand.
	 */
	public class ImageAdapter extends BaseAdapter {
        private Context mContext;
        private String[] pics = null;

        public ImageAdapter(Context c, String folderName) {
        	// Listed once at construction, so the set of files is fixed for the adapter's
        	// lifetime; the array is null if listing failed.
        	pics = getAllImagesFilename(folderName);
            mContext = c;
        }

        public int getCount() {
            return pics.length;
        }

        public Object getItem(int position) {
            // Both item lookups return placeholders; the grid click handler works from the
            // position instead.
            return null;
        }

        public long getItemId(int position) {
            return 0;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView imageView = null;

            if (convertView == null) { // if it's not recycled, initialize some attributes
            	imageView = new ImageView(mContext);
            	DisplayMetrics displaymetrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
                // Cells are square and a quarter of the screen width, e.g. a 1080 px wide screen
                // gives 270 x 270 px; FIT_XY stretches each image to that square.
                imageView.setLayoutParams(new GridView.LayoutParams(displaymetrics.widthPixels/4, displaymetrics.widthPixels/4));
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                imageView.setPadding(5, 5, 5, 5);
            } else {
                imageView = (ImageView) convertView;
            }
                
            try {
            	// The path is config folder, then selectedFolder, then file name, matching the
            	// layout listed in onCreate.
            	String fullFileName = getString(R.string.config_galleries_folder_name)
        				+File.separator+selectedFolder+File.separator+pics[position];
				InputStream photo = getAssets().open(fullFileName);
				// The full image is decoded on every call, including for recycled views, which
				// only get their bitmap replaced.
				imageView.setImageBitmap(BitmapFactory.decodeStream(photo));
				photo.close();
			} catch (IOException e) {
				e.printStackTrace();
				// On a read failure the cell is left blank rather than showing the recycled view's
				// previous image.
				imageView.setImageDrawable(null);
			}
            return imageView;
        }
        
        private String[] getAllImagesFilename(String folderName) {
        	String [] fileNames = null;
			try {
				fileNames = getAssets().list(getString(R.string.config_galleries_folder_name)
						+File.separator+folderName);
			} catch (IOException e) {
				e.printStackTrace();
			}
        	// null when the listing throws.
        	return fileNames;
        }

		public String[] getPics() {
			return pics;
		}
    }
}

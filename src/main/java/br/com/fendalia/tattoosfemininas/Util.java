/*
 * Static holder passing the grid's file-name array to the slideshow activity.
 */
package br.com.fendalia.tattoosfemininas;

public class Util {
	
	private static String [] photos = null;

	public static String[] getPhotos() {
		return photos;
	}

	public static void setPhotos(String[] photos) {
		Util.photos = photos;
	}
}

/*
 * Holds the video feed URL, the photo-set request URL, and the photo list with the index of the
 * photo to open; because the fields are static, a value one screen writes is read by the next.
 */
package com.elmebex.desibhojpurisong.bhojpurivideodesi;

import java.util.ArrayList;

/**
 * Server addresses, and the photo list that the grid hands to the pager.
 */
public class AppConstants {
    public static String UrlJsonArryVideo = "https://YOUR_SERVER/videos.json";
    public static String UrlJsonArryPhoto = "https://api.flickr.com/services/rest/?method=flickr.photosets.getPhotos&api_key=YOUR_FLICKR_API_KEY&photoset_id=YOUR_PHOTOSET_ID&format=json&nojsoncallback=1";
    public static ArrayList<String> arrImageLst = new ArrayList<String>();
    public static int CurrentimagePosition = 0;
}

/*
 * Shows a two-column staggered grid of photos fetched from a JSON feed, and opens a full-screen
 * pager when a photo is tapped. onCreate sets up a banner ad according to
 * SplashLaunchActivity.CheckAds and network state, prepares the progress bar and list, then calls
 * GetImages. GetImages sends an uncached Volley GET request, and its response handler builds one
 * image URL per feed entry. It stores that list in AppConstants.arrImageLst and attaches
 * ImageAdapter. On a tap the adapter writes the position to AppConstants.CurrentimagePosition and
 * starts Image_View_Pager, sometimes after an interstitial ad, and the pager reads both shared
 * values.
 */
package com.elmebex.desibhojpurisong.bhojpurivideodesi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.startapp.sdk.adsbase.StartAppAd;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GridViewFile_Image extends AppCompatActivity {
    /**
     * JSON keys read by the response handler: the feed object, its photo array, and the per-photo
     * fields that are joined into each image URL.
     */
    private static final String TAG_ENTRY = "photo";
    private static final String TAG_PHOTO_ID = "id";
    private static final String TAG_FEED = "photoset";
    private static final String TAG_FARM_ID = "farm";
    private static final String TAG_SERVER_ID = "server";
    private static final String TAG_SECRET = "secret";
    public static GridViewFile_Image activity = null;
    public static String TAG = GridViewFile.class.getSimpleName();
    RecyclerView recyclerView;
    /**
     * Span count for the StaggeredGridLayoutManager created in GetImages; 2 lays the photos out in
     * two vertical columns.
     */
    public int ColumnNum = 2;

    int count = 0;
    private String urlJsonArryPhoto = AppConstants.UrlJsonArryPhoto;
    /**
     * Set once in onCreate and read in GetImages and the Volley callbacks, which Volley delivers
     * on the main thread, so get() returns the same bar that onCreate stored.
     */
    final ThreadLocal<ProgressBar> mProgressBarScore = new ThreadLocal<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gridview_file_image);

        // The branch follows the string in SplashLaunchActivity.CheckAds: "fb" fills two
        // containers plus a banner image, "admob" fills only btm10, and any other value leaves the
        // containers as the layout defines them. When offline, the containers are set to GONE so
        // they take no space.
        if (SplashLaunchActivity.CheckAds.equals("fb")) {
            if (CheckInternet.isNetworkAvailable(GridViewFile_Image.this)) {
                RelativeLayout adContainer = findViewById(R.id.btm10);
                RelativeLayout adContainer1 = findViewById(R.id.ads2);
                ImageView bannerads = findViewById(R.id.bannerads);
                SplashLaunchActivity.FbBanner(GridViewFile_Image.this, adContainer, adContainer1, bannerads);
            } else {
                RelativeLayout adContainer = findViewById(R.id.btm10);
                RelativeLayout adContainer1 = findViewById(R.id.ads2);
                adContainer.setVisibility(View.GONE);
                adContainer1.setVisibility(View.GONE);
            }
        } else if (SplashLaunchActivity.CheckAds.equals("admob")) {
            if (CheckInternet.isNetworkAvailable(GridViewFile_Image.this)) {
                RelativeLayout adContainer = findViewById(R.id.btm10);
                SplashLaunchActivity.AdMobBanner(GridViewFile_Image.this, adContainer);
            } else {
                RelativeLayout adContainer = findViewById(R.id.btm10);
                adContainer.setVisibility(View.GONE);
            }
        }
        // This must run before GetImages, which makes the bar visible through get() and would
        // otherwise find nothing stored.
        mProgressBarScore.set(findViewById(R.id.progressBarScore));
        mProgressBarScore.get().setProgressDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.my_progress));
        mProgressBarScore.get().setVisibility(View.GONE);
        recyclerView = findViewById(R.id.recyclerView);
        Fresco.initialize(this);
        // Called last because the request callbacks use recyclerView and the progress bar, and
        // both are assigned just above.
        GetImages();
    }

    public void GetImages() {
        // When offline, only a toast is shown, the grid stays empty and nothing is retried.
        if ((new CheckInternetConnection()).isNetworkAvailable(GridViewFile_Image.this)) {
            // The bar stays visible until the response is parsed or the error listener runs.
            mProgressBarScore.get().setVisibility(View.VISIBLE);
            JsonObjectRequest jsonReq = new JsonObjectRequest(Request.Method.GET, urlJsonArryPhoto, null, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    Log.d(TAG, "List of photos json reponse: " + response.toString());
                    try {
                        // Expects {"photoset": {"photo": [ ... ]}}. A missing key throws
                        // JSONException below. In that case the grid stays empty and the progress
                        // bar stays visible. A non-object entry fails the cast, which is not caught.
                        JSONArray photo = response.getJSONObject(TAG_FEED).getJSONArray(TAG_ENTRY);
                        ArrayList<String> arryPhoto = new ArrayList<>();
                        for (int i = 0; i < photo.length(); i++) {
                            JSONObject photoObj = (JSONObject) photo.get(i);
                            String photoID = photoObj.getString(TAG_PHOTO_ID);
                            String secretKey = photoObj.getString(TAG_SECRET);
                            String urlPhoto = "https://farm" + photoObj.getString(TAG_FARM_ID)
                                    + ".staticflickr.com/" + photoObj.getString(TAG_SERVER_ID)
                                    + "/" + photoID + "_" + secretKey + "_b.jpg";
                            arryPhoto.add(urlPhoto);
                        }
                        // Published so Image_View_Pager can page through the same list by index.
                        // Each successful load replaces it.
                        AppConstants.arrImageLst = arryPhoto;
                        // The layout manager and adapter are attached only after a full parse, so
                        // a failed parse leaves the grid with no adapter.
                        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(ColumnNum, StaggeredGridLayoutManager.VERTICAL));
                        recyclerView.setAdapter(new ImageAdapter(GridViewFile_Image.this, arryPhoto));
                        mProgressBarScore.get().setVisibility(View.GONE);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    // A network or HTTP error is logged and toasted, and the progress bar is hidden.
                    Log.e(TAG, "Error: " + error.getMessage());
                    mProgressBarScore.get().setVisibility(View.GONE);
                    Toast.makeText(GridViewFile_Image.this, "Photos could not be loaded", Toast.LENGTH_LONG).show();
                }
            });

            // Removing the cached entry and turning caching off make each call fetch the feed
            // again instead of reusing an earlier response.
            MyApplication.getInstance().getRequestQueue().getCache().remove(urlJsonArryPhoto);
            jsonReq.setShouldCache(false);
            MyApplication.getInstance().addToRequestQueue(jsonReq);
        } else {
            Toast.makeText(GridViewFile_Image.this, "Internet not Available,Please Check your Internet Connection", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.

        getMenuInflater().inflate(R.menu.menu_main, menu);

        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    /**
     * A static nested class, so it holds no hidden reference to the activity; it gets a Context
     * instead. It keeps the URL list it was given and shows one grid cell per entry.
     */
    private static class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ViewHolder> {

        Context context;

        private LayoutInflater inflater;

        ArrayList<String> IMAGE_URLS;

        ImageAdapter(Context context, ArrayList<String> img) {
            this.context = context;
            inflater = LayoutInflater.from(context);
            this.IMAGE_URLS = img;

        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The view is inflated against the parent to get layout params, but attachToRoot is
            // false because RecyclerView attaches item views itself.
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.gridview_layout, parent, false));

        }

        @Override
        public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
            // The placeholder shows while the image loads. On failure Picasso sets the error
            // drawable, and onError then makes the cell INVISIBLE, which keeps its space in the
            // grid.
            Picasso.get().load(IMAGE_URLS.get(position)).placeholder(R.drawable.placeholdergrid).error(R.drawable.user_placeholder_error).into(viewHolder.imageView, new Callback() {
                @Override
                public void onSuccess() {
                    viewHolder.imageView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onError(Exception e) {
                    viewHolder.imageView.setVisibility(View.INVISIBLE);
                }
            });
            // A fresh listener is attached on every bind and replaces the one left from the view's
            // previous position.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stored before any ad branch, so the pager opens at this image whichever path
                    // is taken.
                    AppConstants.CurrentimagePosition = position;
                    if (SplashLaunchActivity.CheckAds.equals("fb")){
                        // With a loaded interstitial, navigation waits for the ad to be dismissed;
                        // the listener then loads the next ad and starts the pager. With no loaded
                        // ad, the pager starts at once and a StartAppAd is shown over it.
                        if (SplashLaunchActivity.interstitialAd.isAdLoaded()) {
                            SplashLaunchActivity.FBADSDialog(v.getContext());
                            SplashLaunchActivity.interstitialAd.setAdListener(new AbstractAdListener() {
                                @Override
                                public void onInterstitialDismissed(Ad ad) {
                                    super.onInterstitialDismissed(ad);
                                    SplashLaunchActivity.interstitialAd.loadAd();
                                    Intent intent = new Intent(v.getContext(), Image_View_Pager.class);
                                    v.getContext().startActivity(intent);
                                }
                            });
                        } else {
                            Intent intent = new Intent(v.getContext(), Image_View_Pager.class);
                            v.getContext().startActivity(intent);
                            StartAppAd.showAd(v.getContext());
                        }
                    }else if (SplashLaunchActivity.CheckAds.equals("admob")) {
                        // The same flow as the "fb" branch, using the AdMob interstitial: the
                        // pager opens in onAdClosed after the next ad request is made.
                        if (SplashLaunchActivity.mInterstitialAd.isLoaded()) {
                            SplashLaunchActivity.ADSDialog(v.getContext());
                            SplashLaunchActivity.mInterstitialAd.setAdListener(new AdListener() {
                                @Override
                                public void onAdClosed() {
                                    super.onAdClosed();
                                    SplashLaunchActivity.mInterstitialAd.loadAd(new AdRequest.Builder().build());
                                    Intent intent = new Intent(v.getContext(), Image_View_Pager.class);
                                    v.getContext().startActivity(intent);
                                }
                            });
                        } else {
                            Intent intent = new Intent(v.getContext(), Image_View_Pager.class);
                            v.getContext().startActivity(intent);
                            StartAppAd.showAd(v.getContext());
                        }
                    } else {
                        // Any other CheckAds value opens the pager with no ad.
                        Intent intent = new Intent(v.getContext(), Image_View_Pager.class);
                        v.getContext().startActivity(intent);
                    }
                }
            });


        }

        @Override
        public int getItemCount() {
            // The adapter keeps a reference to the list passed to its constructor rather than a
            // copy of it, so the count follows that list.
            return IMAGE_URLS.size();
        }

        @Override
        public long getItemId(int position) {
            // The item id is simply the adapter position.
            return position;
        }

        static class ViewHolder extends RecyclerView.ViewHolder {
            ImageView imageView;

            public ViewHolder(View itemView) {
                super(itemView);
                // The target view for Picasso and for the visibility changes made in
                // onBindViewHolder.
                imageView = itemView.findViewById(R.id.actressimg);
            }
        }
    }
}

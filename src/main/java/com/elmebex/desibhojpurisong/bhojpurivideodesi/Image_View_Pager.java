/*
 * Pages full screen through the image URLs in AppConstants.arrImageLst, starting at
 * AppConstants.CurrentimagePosition, so the grid screen must set both before it starts this
 * activity. onCreate sets up the banner ad in the same way as the grid, then the pager, then two
 * action buttons. Set-wallpaper loads the current page's bitmap with Picasso and passes it to
 * WallpaperManager. Share loads the same bitmap, writes it to a PNG with getLocalBitmapUri and
 * sends the resulting content URI through an ACTION_SEND chooser.
 */
package com.elmebex.desibhojpurisong.bhojpurivideodesi;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class Image_View_Pager extends Activity {

    private static int NUM_PAGES;
    private static int currentPage;
    /**
     * Updated by MyPageChangeListener on each page change, while the button handlers read
     * mPager.getCurrentItem() directly.
     */
    public int indexOfImage = 0;

    public static ViewPager mPager;

    LinearLayout imgSetWallpaper, imgShareWallpaper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView; Android throws if a window
        // feature is requested after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.image_view_pager);

        if (SplashLaunchActivity.CheckAds.equals("fb")) {
            if (CheckInternet.isNetworkAvailable(Image_View_Pager.this)) {
                RelativeLayout adContainer = findViewById(R.id.btm10);
                RelativeLayout adContainer1 = findViewById(R.id.ads2);
                ImageView bannerads = findViewById(R.id.bannerads);
                SplashLaunchActivity.FbBanner(Image_View_Pager.this, adContainer, adContainer1, bannerads);
            } else {
                RelativeLayout adContainer = findViewById(R.id.btm10);
                RelativeLayout adContainer1 = findViewById(R.id.ads2);
                adContainer.setVisibility(View.GONE);
                adContainer1.setVisibility(View.GONE);
            }
        } else if (SplashLaunchActivity.CheckAds.equals("admob")) {
            if (CheckInternet.isNetworkAvailable(Image_View_Pager.this)) {
                RelativeLayout adContainer = findViewById(R.id.btm10);
                SplashLaunchActivity.AdMobBanner(Image_View_Pager.this, adContainer);
            } else {
                RelativeLayout adContainer = findViewById(R.id.btm10);
                adContainer.setVisibility(View.GONE);
            }
        }

        mPager = findViewById(R.id.pager);
        mPager.setAdapter(new SlidingImage_Adapter(Image_View_Pager.this, AppConstants.arrImageLst));
        // Called after setAdapter because ViewPager ignores setCurrentItem while it has no
        // adapter.
        mPager.setCurrentItem(AppConstants.CurrentimagePosition);
        mPager.setOnPageChangeListener(new MyPageChangeListener());


        imgSetWallpaper = findViewById(R.id.llSetWallpaper);
        // The share action is bound to the view with id llDownloadWallpaper.
        imgShareWallpaper = findViewById(R.id.llDownloadWallpaper);


        imgShareWallpaper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The index of the current page picks the URL from the shared list.
                shareItem(AppConstants.arrImageLst.get(mPager.getCurrentItem()));
            }
        });

        imgSetWallpaper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When the bitmap loads, it becomes the system wallpaper. A failed setBitmap is
                // only logged, and a failed load does nothing, so in both cases the user sees no
                // message.
                Picasso.get().load(AppConstants.arrImageLst.get(mPager.getCurrentItem())).into(new Target() {
                    @Override
                    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                        WallpaperManager wpm = WallpaperManager.getInstance(Image_View_Pager.this);
                        try {
                            wpm.setBitmap(bitmap);
                            Toast.makeText(getApplicationContext(),"Wallpaper set Successfully...",Toast.LENGTH_SHORT).show();
                        } catch (IOException e1) {
                            e1.printStackTrace();
                        }
                    }

                    @Override
                    public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                    }

                    @Override
                    public void onPrepareLoad(Drawable placeHolderDrawable) {
                    }
                });
            }
        });
    }

    // share image
    public void shareItem(String uri) {

        // Sharing starts only after Picasso delivers the bitmap. A failed load ends silently in
        // onBitmapFailed.
        Picasso.get().load(uri).into(new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                Intent i = new Intent(Intent.ACTION_SEND);
                i.setType("image/*");
                // This URI is null when writing the file failed; then nothing is shared.
                Uri bmpUri = getLocalBitmapUri(bitmap);
                if (bmpUri == null) {
                    Toast.makeText(getApplicationContext(), "Image could not be shared", Toast.LENGTH_SHORT).show();
                    return;
                }
                i.putExtra(Intent.EXTRA_STREAM, bmpUri);
                startActivity(Intent.createChooser(i, "Share Image"));
            }

            @Override
            public void onBitmapFailed(Exception e, Drawable errorDrawable) {
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {
            }
        });
    }

    // Saves the bitmap as a PNG in the app's pictures folder and returns a content URI for it
    public Uri getLocalBitmapUri(Bitmap bmp) {
        Uri bmpUri = null;
        try {
            // A timestamp in the file name gives each share its own file in the app's external
            // pictures directory.
            File file =  new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "share_image_" + System.currentTimeMillis() + ".png");
            FileOutputStream out = new FileOutputStream(file);
            // PNG is lossless, so Android ignores the quality value of 90 here.
            bmp.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.close();
            // The authority string has to match a FileProvider declared in the manifest whose
            // paths include this directory, or getUriForFile throws IllegalArgumentException.
            bmpUri = FileProvider.getUriForFile(this, "com.elmebex.desibhojpurisong.bhojpurivideodesi.provider", file);
        } catch (IOException e) {
            // On an IOException from opening or closing the stream, bmpUri stays null, which
            // shareItem treats as a failed share.
            e.printStackTrace();
        }
        return bmpUri;
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }


    private class MyPageChangeListener extends ViewPager.SimpleOnPageChangeListener {

        @Override
        public void onPageSelected(int position) {
            indexOfImage = position;
        }
    }

}

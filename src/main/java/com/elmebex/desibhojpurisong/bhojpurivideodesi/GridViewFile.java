/*
 * Plays YouTube videos from the list in Config.allItemsInSectionSingleSection, shown in a
 * one-column RecyclerView under a YouTubePlayerView. onCreate sets up banner ads according to
 * SplashLaunchActivity.CheckAds, starts player initialization and wires item taps to cue the
 * tapped video. onInitializationSuccess stores the player and cues
 * Config.YOUTUBE_SELECTED_VIDEO_ID. Playback position is shared through
 * Config.YOUTUBE_CURRENT_VIDEO_Number, which taps, initialization and the end-of-video listener
 * all update, so auto-advance continues from whatever was last played. Tapping the photo opens
 * GridViewFile_Image, after an interstitial ad when one is loaded.
 */
package com.elmebex.desibhojpurisong.bhojpurivideodesi;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Display;
import android.view.Surface;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elmebex.desibhojpurisong.bhojpurivideodesi.adapters.CustomListViewDataAdapter;
import com.elmebex.desibhojpurisong.bhojpurivideodesi.models.SingleItemModel;
import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.startapp.sdk.adsbase.StartAppAd;

import java.util.ArrayList;

public class GridViewFile extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener {

    /**
     * Null until onInitializationSuccess stores it; the tap handler and onVideoEnded check for
     * null before using it.
     */
    public YouTubePlayer player;
    /**
     * Request code given to the recovery error dialog; onActivityResult matches on it to retry
     * initialization.
     */
    private static final int RECOVERY_REQUEST = 1;
    private MyPlayerStateChangeListener playerStateChangeListener;
    private MyPlaybackEventListener playbackEventListener;
    ArrayList<SingleItemModel> allItemsInSectionSingleSectionFinal;
    RecyclerView recyclerView;
    public TextView currentSong;
    CustomListViewDataAdapter adapter;
    ListView lstVideoList;
    String[] fileList;
    private ImageView img_photo;
    private YouTubePlayerView youTubeView;
    /**
     * Follows the player's fullscreen state through the listener registered in
     * onInitializationSuccess; onBackPressed reads it to decide whether back only leaves
     * fullscreen.
     */
    boolean fullScreen = false;

    final ThreadLocal<ProgressBar> mProgressBarScore = new ThreadLocal<ProgressBar>();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gridview_file);

        // With "fb" and a network, a banner is placed into the btm10, ads2 and bannerads views;
        // offline, btm10 and ads2 are hidden so no empty ad space shows. "admob" uses only btm10.
        // Any other CheckAds value leaves the containers as laid out, with no banner.
        if (SplashLaunchActivity.CheckAds.equals("fb")) {
            if (CheckInternet.isNetworkAvailable(GridViewFile.this)) {
                SplashLaunchActivity.FbBanner(GridViewFile.this, findViewById(R.id.btm10),
                        findViewById(R.id.ads2), findViewById(R.id.bannerads));
            } else {
                RelativeLayout container = findViewById(R.id.btm10);
                RelativeLayout adContainer1 = findViewById(R.id.ads2);
                container.setVisibility(View.GONE);
                adContainer1.setVisibility(View.GONE);
            }
        } else if (SplashLaunchActivity.CheckAds.equals("admob")) {
            if (CheckInternet.isNetworkAvailable(GridViewFile.this)) {
                RelativeLayout admob = findViewById(R.id.btm10);
                SplashLaunchActivity.AdMobBanner(GridViewFile.this, admob);
            } else {
                RelativeLayout container = findViewById(R.id.btm10);
                container.setVisibility(View.GONE);
            }
        }


        youTubeView = findViewById(R.id.youtube_view);
        // Initialization reports back later through onInitializationSuccess or
        // onInitializationFailure, which this activity implements.
        youTubeView.initialize("YOUR_YOUTUBE_API_KEY", this);
        playerStateChangeListener = new MyPlayerStateChangeListener();
        playbackEventListener = new MyPlaybackEventListener();
        mProgressBarScore.set(findViewById(R.id.progressBarScore));
        final ProgressBar prog = mProgressBarScore.get();
        Drawable draw = ContextCompat.getDrawable(
                getApplicationContext(), R.drawable.my_progress);

        mProgressBarScore.get().setProgressDrawable(draw);

        //list view setup
        recyclerView = findViewById(R.id.recyclerViewlist);
        recyclerView.setLayoutManager(new GridLayoutManager(GridViewFile.this, 1));
        recyclerView.setHasFixedSize(true);

        allItemsInSectionSingleSectionFinal = new ArrayList<SingleItemModel>();
        // The new list is replaced by the Config list itself, so this screen and Config share one
        // list object and any change to it is seen by both.
        allItemsInSectionSingleSectionFinal = Config.allItemsInSectionSingleSection;


        img_photo = findViewById(R.id.image_photo);

        img_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {



                // If an interstitial is loaded, the dialog is shown and navigation waits for the
                // ad's dismissal, which also reloads the ad for next time. If none is loaded, the
                // image screen opens at once and a StartApp ad is shown. With no known ad setting
                // the image screen just opens.
                if (SplashLaunchActivity.CheckAds.equals("fb")) {
                    // Check for Interstitial Ad is loaded and ready to be displayed
                    if (SplashLaunchActivity.interstitialAd.isAdLoaded()) {
                        SplashLaunchActivity.FBADSDialog(GridViewFile.this);
                        // A new listener replaces the previous one on every click, so only the
                        // latest click's navigation runs on dismissal.
                        SplashLaunchActivity.interstitialAd.setAdListener(new AbstractAdListener() {
                            public void onInterstitialDismissed(Ad ad) {
                                super.onInterstitialDismissed(ad);
                                SplashLaunchActivity.interstitialAd.loadAd();
                                v.getContext().startActivity(
                                        new Intent(v.getContext(),
                                                GridViewFile_Image.class));
                            }
                        });

                    } else {
                        v.getContext().startActivity(
                                new Intent(v.getContext(),
                                        GridViewFile_Image.class));
                        StartAppAd.showAd(GridViewFile.this);
                    }
                } else if (SplashLaunchActivity.CheckAds.equals("admob")) {
                    // Check for Interstitial Ad is loaded and ready to be displayed
                    if (SplashLaunchActivity.mInterstitialAd.isLoaded()) {
                        SplashLaunchActivity.ADSDialog(GridViewFile.this);
                        SplashLaunchActivity.mInterstitialAd.setAdListener(new AdListener() {
                            @Override
                            public void onAdClosed() {
                                // Code to be executed when the interstitial ad is closed.
                                super.onAdClosed();

                                // Load the next interstitial.
                                SplashLaunchActivity.mInterstitialAd.loadAd(new AdRequest.Builder().build());
                                v.getContext().startActivity(
                                        new Intent(v.getContext(),
                                                GridViewFile_Image.class));
                            }
                        });

                    } else {
                        v.getContext().startActivity(
                                new Intent(v.getContext(),
                                        GridViewFile_Image.class));
                        StartAppAd.showAd(GridViewFile.this);
                    }
                } else {
                    v.getContext().startActivity(
                            new Intent(v.getContext(),
                                    GridViewFile_Image.class));
                }
            }
        });

        currentSong = findViewById(R.id.tvCurrent);

        //this is creating the object of our custom adapter
        adapter = new CustomListViewDataAdapter(allItemsInSectionSingleSectionFinal, GridViewFile.this, new CustomListViewDataAdapter.ClickCallback() {
            @Override
            public void onItemClick(int pos) {
                // The index is stored first so onVideoEnded continues from the tapped item. An
                // item with an empty URL still shows its name, but nothing is cued.
                Config.YOUTUBE_CURRENT_VIDEO_Number = pos;
                SingleItemModel model = allItemsInSectionSingleSectionFinal.get(pos);

                Config.YOUTUBE_SELECTED_VIDEO_ID = model.getUrl();
                currentSong.setText(model.getName());

                if (!model.getUrl().equals("")) {
                    if (player != null) {
                        player.setPlayerStyle(YouTubePlayer.PlayerStyle.DEFAULT);
                        player.cueVideo(Config.YOUTUBE_SELECTED_VIDEO_ID);
                        player.play();
                    }
                }


            }
        });

        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // The progress bar is hidden as soon as the adapter is attached, without waiting for the
        // player.
        prog.setVisibility(View.GONE);


    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {

        // Kept for the tap handler, onVideoEnded and onBackPressed, which all act on this player.
        this.player = player;
        player.setPlayerStateChangeListener(playerStateChangeListener);
        player.setPlaybackEventListener(playbackEventListener);
        CheckInternetConnection chkInternet = new CheckInternetConnection();
        // Offline, only a toast is shown: nothing is cued and the fullscreen listener is not
        // registered, so fullScreen stays false.
        if (!chkInternet.isNetworkAvailable(GridViewFile.this)) {
            Toast.makeText(this, "Internet not Available,Please Check your Internet Connection", Toast.LENGTH_LONG).show();
        } else {
            // When wasRestored is true the player restored its own state, so nothing is cued
            // again.
            if (!wasRestored) {
                int index = 0;

                // Finds the index of the selected video so auto-advance starts after it. The loop
                // does not stop at a match, so with duplicates the last one wins: if items 1 and 3
                // match, the index ends as 3. With no match the index keeps its earlier value.
                for (SingleItemModel model : allItemsInSectionSingleSectionFinal) {
                    if (model.getUrl().equals(Config.YOUTUBE_SELECTED_VIDEO_ID)) {
                        Config.YOUTUBE_CURRENT_VIDEO_Number = index;

                        currentSong.setText(model.getName());
                    }
                    index++;

                }
                player.setPlayerStyle(YouTubePlayer.PlayerStyle.DEFAULT);
                player.cueVideo(Config.YOUTUBE_SELECTED_VIDEO_ID);
                player.play();
                player.setOnFullscreenListener(new YouTubePlayer.OnFullscreenListener() {
                    public void onFullscreen(boolean _isFullScreen) {
                        GridViewFile.this.fullScreen = _isFullScreen;
                    }
                });

            }

        }



    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult errorReason) {
        // A recoverable error shows a dialog whose result comes back to onActivityResult under
        // RECOVERY_REQUEST; any other error fills the player_error format with the reason and
        // shows it as a toast.
        if (errorReason.isUserRecoverableError()) {
            errorReason.getErrorDialog(this, RECOVERY_REQUEST).show();
        } else {
            String errorMessage = String.format(getString(R.string.player_error), errorReason.toString());
            Toast.makeText(this, errorMessage, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not checked, so any return with this request code retries initialization.
        if (requestCode == RECOVERY_REQUEST) {
            // Retry initialization if user performed a recovery action
            getYouTubePlayerProvider().initialize("YOUR_YOUTUBE_API_KEY", this);
        }
    }

    public YouTubePlayer.Provider getYouTubePlayerProvider() {
        return youTubeView;
    }

    /**
     * Has an empty body, so the playback events that call it have no visible effect.
     */
    public void showMessage(String message) {
    }

    private final class MyPlaybackEventListener implements YouTubePlayer.PlaybackEventListener {

        @Override
        public void onPlaying() {

            showMessage("Playing");

        }

        @Override
        public void onPaused() {
            showMessage("Paused");
        }

        @Override
        public void onStopped() {
            showMessage("Stopped");
        }

        @Override
        public void onBuffering(boolean b) {
        }

        @Override
        public void onSeekTo(int i) {
        }
    }

    private final class MyPlayerStateChangeListener implements YouTubePlayer.PlayerStateChangeListener {

        @Override
        public void onLoading() {
        }

        @Override
        public void onLoaded(String s) {
            // Starts playback as soon as a cued video finishes loading, in addition to the play()
            // calls made right after cueVideo.
            player.play();
        }

        @Override
        public void onAdStarted() {

        }

        @Override
        public void onVideoStarted() {
        }

        /**
         * Trace with four items: at index 3 the index is reset to -1, then incremented to 0. At
         * index 1 it becomes 2; if item 2 has an empty URL it moves to (2+1)%4 = 3, and if the
         * empty item is 3 it moves to (3+1)%4 = 0.
         */
        @Override
        public void onVideoEnded() {
            // Wrap around to the first item after the last one
            if (allItemsInSectionSingleSectionFinal.size() == Config.YOUTUBE_CURRENT_VIDEO_Number + 1) {
                Config.YOUTUBE_CURRENT_VIDEO_Number = -1;
            }
            Config.YOUTUBE_CURRENT_VIDEO_Number++;
            SingleItemModel model = allItemsInSectionSingleSectionFinal.get(Config.YOUTUBE_CURRENT_VIDEO_Number);

            // Only one empty-URL item in a row is skipped, by advancing a single extra position
            // (to the first item when the empty one is the last).
            if (model.getUrl().equals("")) {
                Config.YOUTUBE_CURRENT_VIDEO_Number = (Config.YOUTUBE_CURRENT_VIDEO_Number + 1) % allItemsInSectionSingleSectionFinal.size();
                model = allItemsInSectionSingleSectionFinal.get(Config.YOUTUBE_CURRENT_VIDEO_Number);

            }
            // The next ID is written to YOUTUBE_CURRENT_VIDEO_ID, while YOUTUBE_SELECTED_VIDEO_ID
            // keeps the last tapped or initial video.
            Config.YOUTUBE_CURRENT_VIDEO_ID = model.getUrl();
            currentSong.setText(model.getName());

            if (GridViewFile.this.player != null) {
                player.setPlayerStyle(YouTubePlayer.PlayerStyle.DEFAULT);
                player.cueVideo(Config.YOUTUBE_CURRENT_VIDEO_ID);
                player.play();
            }

        }

        @Override
        public void onError(YouTubePlayer.ErrorReason errorReason) {
        }
    }

    // In landscape, leave fullscreen instead of closing the screen
    public void onBackPressed() {
        Display display = getWindowManager().getDefaultDisplay();
        // ROTATION_90 and ROTATION_270 are treated as landscape. There, back only leaves
        // fullscreen and keeps the screen open; out of fullscreen it closes the screen.
        switch (display.getRotation()) {
            // Portrait rotations always close the screen.
            case Surface.ROTATION_0:
                super.onBackPressed();
                break;
            case Surface.ROTATION_90:
                if (fullScreen) {
                    this.player.setFullscreen(false);
                } else {
                    super.onBackPressed();
                }
                break;
            case Surface.ROTATION_180:
                super.onBackPressed();
                break;
            case Surface.ROTATION_270:
                if (fullScreen) {
                    this.player.setFullscreen(false);
                } else {
                    super.onBackPressed();
                }
                break;
            // Any other rotation value also closes the screen.
            default:
                super.onBackPressed();
                break;
        }
    }
}

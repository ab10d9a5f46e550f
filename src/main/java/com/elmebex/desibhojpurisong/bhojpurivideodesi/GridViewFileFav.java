/*
 * Plays YouTube videos from the user's favourites, read from DatabaseHelper.getAllData into a
 * local list shown in a one-column RecyclerView. With no saved rows, a not-found image replaces
 * the player and the selected video ID is cleared. Otherwise the first favourite becomes the
 * selected video and item taps cue the tapped one. After initialization, the player and the
 * end-of-video listener share Config.YOUTUBE_CURRENT_VIDEO_Number with taps, and playback moves
 * through the favourites in order, as on the main list screen but with no ads.
 */
package com.elmebex.desibhojpurisong.bhojpurivideodesi;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Display;
import android.view.Surface;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elmebex.desibhojpurisong.bhojpurivideodesi.adapters.CustomListViewDataAdapterFav;
import com.elmebex.desibhojpurisong.bhojpurivideodesi.models.SingleItemModelFavourite;
import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

import java.util.ArrayList;

public class GridViewFileFav extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener {

    public YouTubePlayer player;
    private static final int RECOVERY_REQUEST = 1;
    private MyPlayerStateChangeListener playerStateChangeListener;
    private MyPlaybackEventListener playbackEventListener;
    ArrayList<SingleItemModelFavourite> allItemsInSectionSingleSectionFinal;
    RecyclerView recyclerView;
    public TextView currentSong;
    CustomListViewDataAdapterFav adapter;
    ListView lstVideoList;
    String[] fileList;
    /**
     * Created in onCreate and used only there to read the favourites.
     */
    DatabaseHelper myDb;
    boolean fullScreen = false;

    final ThreadLocal<ProgressBar> mProgressBarScore = new ThreadLocal<ProgressBar>();

    ImageView notfoundimg;
    private YouTubePlayerView youTubeView;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gridview_file_favourite);
        myDb = new DatabaseHelper(this);
        notfoundimg = findViewById(R.id.imgnotgound);
        youTubeView = findViewById(R.id.youtube_view);


        allItemsInSectionSingleSectionFinal = new ArrayList<SingleItemModelFavourite>();

        Cursor cursor = myDb.getAllData();
        // With no rows the player view is hidden and the selected ID becomes empty; initialization
        // below still runs.
        if (cursor.getCount() == 0) {
            allItemsInSectionSingleSectionFinal.clear();
            Config.YOUTUBE_SELECTED_VIDEO_ID = "";
            notfoundimg.setVisibility(View.VISIBLE);
            youTubeView.setVisibility(View.GONE);

        } else {
            notfoundimg.setVisibility(View.GONE);
            youTubeView.setVisibility(View.VISIBLE);
        }
        // Each row must hold an integer in column 0, parsed as the item's position; a non-numeric
        // value throws NumberFormatException. Columns 1 to 3 go to the model constructor in that
        // order.
        while (cursor.moveToNext()) {
            Integer pos = Integer.parseInt(cursor.getString(0));
            allItemsInSectionSingleSectionFinal.add(new SingleItemModelFavourite(cursor.getString(1), cursor.getString(2), cursor.getString(3),pos));
        }
        // The cursor is closed once every row is copied into the list.
        cursor.close();


        youTubeView.initialize("YOUR_YOUTUBE_API_KEY", this);
        playerStateChangeListener = new MyPlayerStateChangeListener();
        playbackEventListener = new MyPlaybackEventListener();
        mProgressBarScore.set(findViewById(R.id.progressBarScore));
        final ProgressBar prog = mProgressBarScore.get();
        Drawable draw = ContextCompat.getDrawable(
                getApplicationContext(), R.drawable.my_progress);

        mProgressBarScore.get().setProgressDrawable(draw);

        currentSong = findViewById(R.id.tvCurrent);

        // recyclerView and adapter are only set up when there are favourites; with none they stay
        // null.
        if (allItemsInSectionSingleSectionFinal.size() > 0) {
            //list view setup
            recyclerView = findViewById(R.id.recyclerViewlistFav);
            recyclerView.setLayoutManager(new GridLayoutManager(GridViewFileFav.this, 1));
            recyclerView.setHasFixedSize(true);

            //this is creating the object of our custom adapter
            adapter = new CustomListViewDataAdapterFav(allItemsInSectionSingleSectionFinal, GridViewFileFav.this, new CustomListViewDataAdapterFav.ClickCallback() {
                @Override
                public void onItemClick(int pos) {
                    // Stored so onVideoEnded continues from the tapped favourite.
                    Config.YOUTUBE_CURRENT_VIDEO_Number = pos;
                    SingleItemModelFavourite model = allItemsInSectionSingleSectionFinal.get(pos);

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

            // The first favourite replaces any ID left in Config by another screen, so
            // onInitializationSuccess cues it and its loop finds index 0.
            Config.YOUTUBE_SELECTED_VIDEO_ID = allItemsInSectionSingleSectionFinal.get(0).getUrl();
            currentSong.setText(allItemsInSectionSingleSectionFinal.get(0).getName());
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();

        }
        // The progress bar is hidden in both the empty and non-empty cases.
        prog.setVisibility(View.GONE);


    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {

        this.player = player;
        player.setPlayerStateChangeListener(playerStateChangeListener);
        player.setPlaybackEventListener(playbackEventListener);
        CheckInternetConnection chkInternet = new CheckInternetConnection();
        // Offline, only a toast appears; nothing is cued and fullScreen is never updated.
        if (!chkInternet.isNetworkAvailable(GridViewFileFav.this)) {
            Toast.makeText(this, "Internet not Available,Please Check your Internet Connection", Toast.LENGTH_LONG).show();
        } else {
            if (!wasRestored) {
                int index = 0;

                // With no favourites the loop does nothing and cueVideo receives the empty ID set
                // in onCreate. With duplicates the last matching index wins.
                for (SingleItemModelFavourite model : allItemsInSectionSingleSectionFinal) {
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
                        GridViewFileFav.this.fullScreen = _isFullScreen;
                    }
                });

            }

        }



    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult errorReason) {
        // Recoverable errors show a dialog that returns through onActivityResult; others show a
        // toast built from the player_error format.
        if (errorReason.isUserRecoverableError()) {
            errorReason.getErrorDialog(this, RECOVERY_REQUEST).show();
        } else {
            String errorMessage = String.format(getString(R.string.player_error), errorReason.toString());
            Toast.makeText(this, errorMessage, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result for this request code retries, whatever resultCode holds.
        if (requestCode == RECOVERY_REQUEST) {
            // Retry initialization if user performed a recovery action
            getYouTubePlayerProvider().initialize("YOUR_YOUTUBE_API_KEY", this);
        }
    }

    public YouTubePlayer.Provider getYouTubePlayerProvider() {
        return youTubeView;
    }

    /**
     * Has an empty body, so the playback event callbacks show nothing.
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
            // Plays each cued video once it has loaded.
            player.play();
        }

        @Override
        public void onAdStarted() {

        }

        @Override
        public void onVideoStarted() {
        }

        /**
         * Trace with three favourites: at index 2 the index resets to -1 and becomes 0; at index 0
         * it becomes 1, and if item 1 has an empty URL it moves to (1+1)%3 = 2.
         */
        @Override
        public void onVideoEnded() {
            // Wrap around to the first item after the last one
            if (allItemsInSectionSingleSectionFinal.size() == Config.YOUTUBE_CURRENT_VIDEO_Number + 1) {
                Config.YOUTUBE_CURRENT_VIDEO_Number = -1;
            }
            Config.YOUTUBE_CURRENT_VIDEO_Number++;
            SingleItemModelFavourite model = allItemsInSectionSingleSectionFinal.get(Config.YOUTUBE_CURRENT_VIDEO_Number);

            // Skips at most one empty-URL favourite, wrapping to the first after the last.
            if (model.getUrl().equals("")) {
                Config.YOUTUBE_CURRENT_VIDEO_Number = (Config.YOUTUBE_CURRENT_VIDEO_Number + 1) % allItemsInSectionSingleSectionFinal.size();
                model = allItemsInSectionSingleSectionFinal.get(Config.YOUTUBE_CURRENT_VIDEO_Number);

            }
            // Writes YOUTUBE_CURRENT_VIDEO_ID; YOUTUBE_SELECTED_VIDEO_ID keeps the tapped or first
            // favourite.
            Config.YOUTUBE_CURRENT_VIDEO_ID = model.getUrl();
            currentSong.setText(model.getName());

            if (GridViewFileFav.this.player != null) {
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
        // In landscape rotations, back only leaves fullscreen, if the player is in it. Otherwise
        // back closes the screen.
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

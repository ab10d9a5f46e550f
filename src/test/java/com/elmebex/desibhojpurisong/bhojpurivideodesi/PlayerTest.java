/*
 * Robolectric tests for the video player screen GridViewFile, driven through the stubbed YouTube
 * player, where endVideo() stands for a video reaching its end. setUp puts three entries in the
 * static Config.allItemsInSectionSingleSection, each with its title first and its video id second.
 * openPlayerOn sets Config.YOUTUBE_SELECTED_VIDEO_ID, builds the activity and idles the main
 * looper, so the initialization that the player view posts has run before any assertion.
 * Assertions read the activity's player, currentSong and recyclerView fields directly, and each
 * test rebuilds the shared list because some tests change it.
 */
package com.elmebex.desibhojpurisong.bhojpurivideodesi;

import static com.elmebex.desibhojpurisong.bhojpurivideodesi.TestSupport.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.view.Surface;
import android.widget.PopupMenu;

import com.elmebex.desibhojpurisong.bhojpurivideodesi.models.SingleItemModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {

    @Before
    public void setUp() {
        SplashLaunchActivity.CheckAds = "none";
        // A mutable list created fresh for each test, since one test replaces one entry and
        // appends another.
        Config.allItemsInSectionSingleSection = new ArrayList<>(Arrays.asList(
                new SingleItemModel("Lollypop Lagelu", "pawan000001", "", "Hit", "Pawan Singh"),
                new SingleItemModel("Raja Raja Kareja Mein", "pawan000002", "", "New", "Pawan Singh"),
                new SingleItemModel("Bhatar Ke Saathe", "pawan000003", "", "Old", "Pawan Singh")));
    }

    /**
     * Idling 10 ms runs the initialization callback that the player view posts to the main looper;
     * until then player is null.
     */
    private GridViewFile openPlayerOn(String videoId) {
        Config.YOUTUBE_SELECTED_VIDEO_ID = videoId;
        GridViewFile activity = Robolectric.buildActivity(GridViewFile.class).setup().get();
        TestSupport.idleFor(10);
        return activity;
    }

    @Test
    public void openingThePlayerPlaysTheSelectedVideoAndShowsItsTitle() {
        GridViewFile activity = openPlayerOn("pawan000002");
        // The id that was cued must be the selected one, and it must be playing without any tap.
        assertEquals("pawan000002", activity.player.getVideoId());
        assertTrue(activity.player.isPlaying());
        assertEquals("Raja Raja Kareja Mein", activity.currentSong.getText().toString());
        assertEquals(3, activity.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void tappingARowPlaysIt() {
        GridViewFile activity = openPlayerOn("pawan000001");
        // Row 2 holds pawan000003: a tap must cue it, play it and change the title, not only mark
        // the row.
        row(activity.recyclerView, 2).performClick();
        assertEquals("pawan000003", activity.player.getVideoId());
        assertTrue(activity.player.isPlaying());
        assertEquals("Bhatar Ke Saathe", activity.currentSong.getText().toString());
    }

    @Test
    public void theNextVideoPlaysWhenOneEndsAndTheListWraps() {
        GridViewFile activity = openPlayerOn("pawan000002");
        // Starting from index 1, the first end moves to index 2, and the second end wraps past the
        // last entry back to index 0.
        activity.player.endVideo();
        assertEquals("pawan000003", activity.player.getVideoId());
        assertEquals("Bhatar Ke Saathe", activity.currentSong.getText().toString());
        activity.player.endVideo();
        assertEquals("pawan000001", activity.player.getVideoId());
        assertTrue(activity.player.isPlaying());
    }

    @Test
    public void aVideoWithoutAnIdIsSkippedWhenTheOneBeforeEndsAndALastOneWrapsToTheFirst() {
        // Index 1 is given an empty id, and a fourth entry with an empty id is appended. From
        // index 0 the end skips index 1 and lands on 2; from 2 it skips index 3 and wraps to 0.
        Config.allItemsInSectionSingleSection.set(1, new SingleItemModel("Coming soon", "", "", "", "Pawan Singh"));
        Config.allItemsInSectionSingleSection.add(new SingleItemModel("Coming later", "", "", "", "Pawan Singh"));
        GridViewFile activity = openPlayerOn("pawan000001");
        activity.player.endVideo();
        assertEquals("pawan000003", activity.player.getVideoId());
        activity.player.endVideo();
        assertEquals("pawan000001", activity.player.getVideoId());
    }

    @Test
    public void theShareIconSendsTheYouTubeLink() {
        GridViewFile activity = openPlayerOn("pawan000001");
        // The share button of row 1 must share that row's video, pawan000002, not the one playing,
        // pawan000001.
        row(activity.recyclerView, 1).findViewById(R.id.imageButtonshare).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // startsWith allows any text after the link in EXTRA_TEXT.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("https://www.youtube.com/watch?v=pawan000002"));
    }

    @Test
    public void theOptionsPopupAddsTheRowToTheFavourites() {
        GridViewFile activity = openPlayerOn("pawan000001");
        row(activity.recyclerView, 1).findViewById(R.id.textViewOptions).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // Robolectric does not show the popup, so its listener is called directly with the first
        // item, which must be the add-to-favourites action.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().getItem(0));
        // Robolectric starts each test with an empty database, so a count of 1 shows that one tap
        // inserts exactly one row. Column 1 holds the title and column 2 the id.
        Cursor cursor = new DatabaseHelper(activity).getAllData();
        assertTrue(cursor.moveToFirst());
        assertEquals("Raja Raja Kareja Mein", cursor.getString(1));
        assertEquals("pawan000002", cursor.getString(2));
        assertEquals(1, cursor.getCount());
    }

    @Test
    public void backInLandscapeLeavesFullscreenAndKeepsTheScreen() {
        GridViewFile activity = openPlayerOn("pawan000001");
        // On the stubbed player this only calls the fullscreen listener, and that is what sets the
        // activity's fullScreen flag.
        activity.player.setFullscreen(true);
        assertTrue(activity.fullScreen);
        // Rotation 90 makes the display landscape: back must leave fullscreen and keep the
        // activity open, and only the second back, at rotation 0, finishes it.
        shadowOf(activity.getWindowManager().getDefaultDisplay()).setRotation(Surface.ROTATION_90);
        activity.onBackPressed();
        assertFalse(activity.fullScreen);
        assertFalse(activity.isFinishing());

        shadowOf(activity.getWindowManager().getDefaultDisplay()).setRotation(Surface.ROTATION_0);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backInLandscapeClosesTheScreenWhenNotFullscreen() {
        // create() without idling leaves player null, because the posted initialization has not
        // run. Back in landscape must still finish the activity.
        GridViewFile starting = Robolectric.buildActivity(GridViewFile.class).create().get();
        assertNull(starting.player);
        shadowOf(starting.getWindowManager().getDefaultDisplay()).setRotation(Surface.ROTATION_270);
        starting.onBackPressed();
        assertTrue(starting.isFinishing());

        // Once initialized but not in fullscreen, back in landscape closes the screen.
        GridViewFile activity = openPlayerOn("pawan000001");
        shadowOf(activity.getWindowManager().getDefaultDisplay()).setRotation(Surface.ROTATION_90);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}

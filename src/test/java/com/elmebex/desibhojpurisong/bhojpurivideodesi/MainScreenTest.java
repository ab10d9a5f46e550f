/*
 * Robolectric tests of the launcher and main screen against a local server serving three videos:
 * two under the first singer and one under the second. setUp turns ads off, so no banner or
 * interstitial gets in the way. The tests cover the launcher hand-off after its delay, the singer
 * strip and filtered video list, switching singers, case-insensitive search, the favourites menu
 * and opening the player on a tapped video.
 */
package com.elmebex.desibhojpurisong.bhojpurivideodesi;

import static com.elmebex.desibhojpurisong.bhojpurivideodesi.TestSupport.find;
import static com.elmebex.desibhojpurisong.bhojpurivideodesi.TestSupport.row;
import static com.elmebex.desibhojpurisong.bhojpurivideodesi.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * Feed order matters: the first singer's videos are entries 0 and 2, so the list is expected
     * to show those two titles in that order.
     */
    private static final String VIDEOS = "["
            + "{\"name\":\"Lollypop Lagelu\",\"url\":\"pawan000001\",\"imgUrl\":\"\",\"subName\":\"Hit\",\"header\":\"Pawan Singh\"},"
            + "{\"name\":\"Chhalakata Hamro Jawaniya\",\"url\":\"khesari0001\",\"imgUrl\":\"\",\"subName\":\"Hit\",\"header\":\"Khesari Lal Yadav\"},"
            + "{\"name\":\"Raja Raja Kareja Mein\",\"url\":\"pawan000002\",\"imgUrl\":\"\",\"subName\":\"New\",\"header\":\"Pawan Singh\"}]";

    private TestSupport.JsonServer server;

    @Before
    public void setUp() throws Exception {
        server = new TestSupport.JsonServer("/videos.json", VIDEOS);
        AppConstants.UrlJsonArryVideo = server.url("/videos.json");
        // Setting the static CheckAds here keeps ads out of every test in this class.
        SplashLaunchActivity.CheckAds = "none";
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private MainActivity startMain() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Rows appear only after the response, which is signalled by adapter being set.
        waitUntil(() -> activity.adapter != null);
        return activity;
    }

    /**
     * Reads the titles from bound rows, so the result reflects the adapter's current filtered
     * contents.
     */
    private static List<String> titles(MainActivity activity) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < activity.recyclerViewVertical.getAdapter().getItemCount(); i++) {
            titles.add(((TextView) row(activity.recyclerViewVertical, i).findViewById(R.id.tvTitle)).getText().toString());
        }
        return titles;
    }

    @Test
    public void launcherSetsUpTheAdsAndOpensTheMainScreen() {
        SplashLaunchActivity splash = Robolectric.buildActivity(SplashLaunchActivity.class).setup().get();
        assertTrue(SplashLaunchActivity.interstitialAd.isAdLoaded());
        assertTrue(SplashLaunchActivity.mInterstitialAd.isLoaded());
        // Idles SPLASH_TIME_OUT, 2000 ms, so the delayed hand-off has run.
        TestSupport.idleFor(2000);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void mainScreenShowsTheSingersAndTheFirstSingersVideos() {
        MainActivity activity = startMain();
        // The four singers come from the resource arrays, not from the server.
        assertEquals(4, activity.recyclerViewHorizontal.getAdapter().getItemCount());
        assertEquals("Pawan Singh", ((TextView) row(activity.recyclerViewHorizontal, 0).findViewById(R.id.name)).getText().toString());
        // Only the first singer's videos are listed, and Config receives the same two items.
        assertEquals(Arrays.asList("Lollypop Lagelu", "Raja Raja Kareja Mein"), titles(activity));
        assertEquals(2, Config.allItemsInSectionSingleSection.size());
    }

    @Test
    public void tappingASingerShowsTheirVideosAndPhotoOpensTheGrid() {
        MainActivity activity = startMain();
        RecyclerView.Adapter<?> before = activity.adapter;
        // Tapping the second singer's photo sets Config.HEADER_NAME and triggers a fresh fetch.
        row(activity.recyclerViewHorizontal, 1).findViewById(R.id.my_image_view).performClick();
        assertEquals("Khesari Lal Yadav", Config.HEADER_NAME);
        // A new adapter object shows that the refetch has finished.
        waitUntil(() -> activity.adapter != before);
        assertEquals(Arrays.asList("Chhalakata Hamro Jawaniya"), titles(activity));

        // The fourth singer's photo opens the image grid instead of fetching videos.
        row(activity.recyclerViewHorizontal, 3).findViewById(R.id.my_image_view).performClick();
        assertEquals(GridViewFile_Image.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void searchLeavesTheMatchingRowsAndAnEmptyQueryBringsAllBack() {
        MainActivity activity = startMain();
        // Gives the options menu time to be created, so the SearchView exists.
        TestSupport.idleFor(100);
        SearchView search = find(activity.getWindow().getDecorView(), SearchView.class);
        // A lower-case query still matches the capitalised title, so the filter ignores case.
        search.setQuery("raja", false);
        waitUntil(() -> activity.adapter.getItemCount() == 1);
        assertEquals(Arrays.asList("Raja Raja Kareja Mein"), titles(activity));
        // Clearing the query brings back both of the singer's videos.
        search.setQuery("", false);
        waitUntil(() -> activity.adapter.getItemCount() == 2);
    }

    @Test
    public void theMenuOpensTheFavourites() {
        MainActivity activity = startMain();
        shadowOf(activity).clickMenuItem(R.id.action_favourite);
        assertEquals(GridViewFileFav.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tappingAVideoOpensThePlayerOnIt() {
        MainActivity activity = startMain();
        // Tapping the second row stores its url as the selected video id and then opens the
        // player.
        row(activity.recyclerViewVertical, 1).performClick();
        assertEquals("pawan000002", Config.YOUTUBE_SELECTED_VIDEO_ID);
        assertEquals(GridViewFile.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}

/*
 * Robolectric tests of the ad paths across screens. setUp points both URLs at a local JSON server
 * with one video and seeds the shared photo and video lists. It also runs the launcher so the
 * static interstitials exist. The tests cover the banner each network choice inserts, hidden
 * banners offline, the interstitial dialog delaying the player by one second, and the offline
 * toast on the main screen and the player. setUp never resets CheckAds, which is static, so every
 * test sets it first.
 */
package com.elmebex.desibhojpurisong.bhojpurivideodesi;

import static com.elmebex.desibhojpurisong.bhojpurivideodesi.TestSupport.row;
import static com.elmebex.desibhojpurisong.bhojpurivideodesi.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.RelativeLayout;

import com.elmebex.desibhojpurisong.bhojpurivideodesi.models.SingleItemModel;
import com.squareup.picasso.PicassoProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /**
     * The three screens that carry the btm10 banner container.
     */
    private static final List<Class<? extends Activity>> BANNER_SCREENS =
            Arrays.asList(GridViewFile.class, GridViewFile_Image.class, Image_View_Pager.class);

    private TestSupport.JsonServer server;

    @Before
    public void setUp() throws Exception {
        // Picasso.get() relies on this provider having been set up, and under the test runner it
        // must be registered by hand.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.elmebex.desibhojpurisong.bhojpurivideodesi.com.squareup.picasso");
        // One video, with the same header as the item seeded into Config below.
        server = new TestSupport.JsonServer("/videos.json", "[{\"name\":\"Lollypop Lagelu\",\"url\":\"pawan000001\",\"imgUrl\":\"\",\"subName\":\"Hit\",\"header\":\"Pawan Singh\"}]");
        AppConstants.UrlJsonArryVideo = server.url("/videos.json");
        AppConstants.UrlJsonArryPhoto = server.url("/photos.json");
        // One page for the pager screen; a failed load only selects the adapter's error image.
        AppConstants.arrImageLst = new ArrayList<>(Arrays.asList("file:///none.png"));
        AppConstants.CurrentimagePosition = 0;
        Config.allItemsInSectionSingleSection = new ArrayList<>(Arrays.asList(
                new SingleItemModel("Lollypop Lagelu", "pawan000001", "", "Hit", "Pawan Singh")));
        Config.YOUTUBE_SELECTED_VIDEO_ID = "pawan000001";
        // Running the launcher's onCreate assigns interstitialAd and mInterstitialAd, which the
        // dialog helpers call show on.
        Robolectric.buildActivity(SplashLaunchActivity.class).setup();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static Activity open(Class<? extends Activity> screen) {
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        // Idles 10 ms so the work a screen posts during start-up has run before the test asserts.
        TestSupport.idleFor(10);
        return activity;
    }

    @Test
    public void theBannerScreensShowTheChosenNetworksBanner() {
        SplashLaunchActivity.CheckAds = "fb";
        for (Class<? extends Activity> screen : BANNER_SCREENS) {
            RelativeLayout banner = open(screen).findViewById(R.id.btm10);
            // The ad view is the container's first child, because FbBanner and AdMobBanner add it
            // into an empty container.
            assertTrue(banner.getChildAt(0) instanceof com.facebook.ads.AdView);
        }
        SplashLaunchActivity.CheckAds = "admob";
        for (Class<? extends Activity> screen : BANNER_SCREENS) {
            RelativeLayout banner = open(screen).findViewById(R.id.btm10);
            assertTrue(banner.getChildAt(0) instanceof com.google.android.gms.ads.AdView);
        }
    }

    @Test
    public void offlineTheBannerContainersAreHidden() {
        // Offline, the container must be neither shown nor filled: it is GONE with no children,
        // whichever network is chosen.
        TestSupport.setOffline();
        for (String network : new String[]{"fb", "admob"}) {
            SplashLaunchActivity.CheckAds = network;
            for (Class<? extends Activity> screen : BANNER_SCREENS) {
                RelativeLayout banner = open(screen).findViewById(R.id.btm10);
                assertEquals(View.GONE, banner.getVisibility());
                assertEquals(0, banner.getChildCount());
            }
        }
    }

    @Test
    public void aLoadedInterstitialIsShownAndDismissedBeforeThePlayerOpens() {
        for (String network : new String[]{"fb", "admob"}) {
            SplashLaunchActivity.CheckAds = network;
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            // Rows exist only after the fetch response, which is signalled by adapter being set.
            waitUntil(() -> activity.adapter != null);
            row(activity.recyclerViewVertical, 0).performClick();
            // The tap does not open the player at once: the loading dialog is up and no activity
            // has started yet.
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            assertNull(shadowOf(activity).getNextStartedActivity());

            // Idles AD_DIALOG_TIME, 1000 ms, so the delayed step dismisses the dialog and shows
            // the ad.
            TestSupport.idleFor(1000);
            assertFalse(dialog.isShowing());
            // The player starts only after the ad step.
            assertEquals(GridViewFile.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            // Both interstitials are expected to be loaded again afterwards, ready for the next
            // tap.
            assertTrue(SplashLaunchActivity.interstitialAd.isAdLoaded());
            assertTrue(SplashLaunchActivity.mInterstitialAd.isLoaded());
        }
    }

    @Test
    public void withoutALoadedInterstitialThePlayerOpensAtOnce() {
        SplashLaunchActivity.CheckAds = "fb";
        // Shows the interstitial up front, so that no loaded ad remains when the row is tapped.
        SplashLaunchActivity.interstitialAd.show();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> activity.adapter != null);
        row(activity.recyclerViewVertical, 0).performClick();
        // No dialog appears at all, and the player opens straight away.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(GridViewFile.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void offlineTheMainScreenAndThePlayerToastInsteadOfLoading() {
        // Ads are off, so only the offline behaviour is checked.
        SplashLaunchActivity.CheckAds = "none";
        TestSupport.setOffline();
        MainActivity main = (MainActivity) open(MainActivity.class);
        assertEquals("Internet not Available,Please Check your Internet Connection", ShadowToast.getTextOfLatestToast());
        // makeJsonArrayRequest returned early, so no adapter was ever set.
        assertNull(main.adapter);
        ShadowToast.reset();
        GridViewFile player = (GridViewFile) open(GridViewFile.class);
        assertEquals("Internet not Available,Please Check your Internet Connection", ShadowToast.getTextOfLatestToast());
        // The player was given no video.
        assertNull(player.player.getVideoId());
        // Neither screen sent a request that reached the server.
        assertEquals(0, server.requests.get());
    }
}

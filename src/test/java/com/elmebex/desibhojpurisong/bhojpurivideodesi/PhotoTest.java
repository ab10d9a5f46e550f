/*
 * Robolectric tests for the photo grid and the photo pager. Grid tests serve a photoset as JSON
 * from a local TestSupport.JsonServer, point AppConstants.UrlJsonArryPhoto at it and build
 * GridViewFile_Image, then wait on the main looper until the fetch is handled. Pager tests skip
 * the network: they write small PNG files, put their file URIs in AppConstants.arrImageLst and
 * open Image_View_Pager at AppConstants.CurrentimagePosition. The AppConstants fields are static
 * and outlive a test, so each helper sets them afresh before it builds an activity. tearDown stops
 * the server so that no listener is left open between tests.
 */
package com.elmebex.desibhojpurisong.bhojpurivideodesi;

import static com.elmebex.desibhojpurisong.bhojpurivideodesi.TestSupport.row;
import static com.elmebex.desibhojpurisong.bhojpurivideodesi.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.squareup.picasso.PicassoProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class PhotoTest {

    private static final String PHOTOSET = "{\"photoset\":{\"photo\":["
            + "{\"id\":\"101\",\"secret\":\"aa\",\"server\":\"7\",\"farm\":1},"
            + "{\"id\":\"102\",\"secret\":\"bb\",\"server\":\"7\",\"farm\":2},"
            + "{\"id\":\"103\",\"secret\":\"cc\",\"server\":\"8\",\"farm\":1}]}}";

    /**
     * Set only by openGrid, so it stays null in the pager tests; tearDown checks for that before
     * stopping it.
     */
    private TestSupport.JsonServer server;

    @Before
    public void setUp() {
        // A static field that outlives each test, so it is set again before every activity is
        // built.
        SplashLaunchActivity.CheckAds = "none";
        // Registers and creates Picasso's content provider, from which Picasso takes its context.
        // The authority is the application id followed by Picasso's own suffix.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.elmebex.desibhojpurisong.bhojpurivideodesi.com.squareup.picasso");
    }

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
    }

    /**
     * Everything the grid reads is set before the activity is built, because building it leads to
     * the request. This returns as soon as setup() is done, so the caller must wait for the
     * response itself.
     */
    private GridViewFile_Image openGrid(String json) throws Exception {
        server = new TestSupport.JsonServer("/photos.json", json);
        AppConstants.UrlJsonArryPhoto = server.url("/photos.json");
        // A fresh list, so that URLs left by an earlier test cannot add to the expected three.
        AppConstants.arrImageLst = new ArrayList<>();
        return Robolectric.buildActivity(GridViewFile_Image.class).setup().get();
    }

    @Test
    public void theGridShowsThePhotosetsImages() throws Exception {
        GridViewFile_Image activity = openGrid(PHOTOSET);
        // The adapter appears only after the response has been handled, so waiting for it covers
        // the background request.
        waitUntil(() -> activity.recyclerView.getAdapter() != null);
        assertEquals(3, activity.recyclerView.getAdapter().getItemCount());
        // The order follows the photoset, and every URL ends in the _b size suffix after id and
        // secret.
        assertEquals(Arrays.asList("https://farm1.staticflickr.com/7/101_aa_b.jpg",
                "https://farm2.staticflickr.com/7/102_bb_b.jpg",
                "https://farm1.staticflickr.com/8/103_cc_b.jpg"), AppConstants.arrImageLst);
    }

    @Test
    public void aResponseWithoutAPhotosetLeavesTheGridEmpty() throws Exception {
        GridViewFile_Image activity = openGrid("{\"stat\":\"fail\"}");
        // This waits first for the request to reach the server, then idles 500 ms so the reply can
        // be handled. Checking straight after the request could pass before any parsing had run.
        waitUntil(() -> server.requests.get() == 1);
        TestSupport.idleFor(500);
        assertNull(activity.recyclerView.getAdapter());
        assertTrue(AppConstants.arrImageLst.isEmpty());
    }

    @Test
    public void offlineTheGridToastsAndSendsNoRequest() throws Exception {
        // This must come before openGrid, because the connection check runs while the activity is
        // being built.
        TestSupport.setOffline();
        openGrid(PHOTOSET);
        TestSupport.idleFor(500);
        assertEquals("Internet not Available,Please Check your Internet Connection", ShadowToast.getTextOfLatestToast());
        // A count of zero shows that the check comes before any request is sent, not after a
        // failed one.
        assertEquals(0, server.requests.get());
    }

    @Test
    public void tappingAPhotoOpensThePagerAtIt() throws Exception {
        GridViewFile_Image activity = openGrid(PHOTOSET);
        waitUntil(() -> activity.recyclerView.getAdapter() != null);
        // Row 1 holds photo 102, so the pager must open on index 1.
        row(activity.recyclerView, 1).performClick();
        // getNextStartedActivity removes the recorded intent as it returns it.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Image_View_Pager.class.getName(), next.getComponent().getClassName());
        // Robolectric only records the activities that were started and never launches them, so
        // the captured intent is replayed here by hand.
        Robolectric.buildActivity(Image_View_Pager.class, next).setup();
        // mPager is static, so it is read from the class after setup() and not from an instance.
        assertEquals(1, Image_View_Pager.mPager.getCurrentItem());
        assertEquals(3, Image_View_Pager.mPager.getAdapter().getCount());
    }

    /**
     * Two 8x8 RGB images, all black, are written with ImageIO to the app's cache dir, so loading
     * them needs no network. CurrentimagePosition 1 makes two.png the image that is shown.
     */
    private Image_View_Pager openPagerOnLocalImages() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        AppConstants.arrImageLst = new ArrayList<>();
        for (String name : new String[]{"one.png", "two.png"}) {
            File file = new File(dir, name);
            ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", file);
            AppConstants.arrImageLst.add(Uri.fromFile(file).toString());
        }
        AppConstants.CurrentimagePosition = 1;
        return Robolectric.buildActivity(Image_View_Pager.class).setup().get();
    }

    @Test
    public void shareSendsTheImageAsAPngThroughTheFileProvider() throws Exception {
        Image_View_Pager activity = openPagerOnLocalImages();
        // The view with id llDownloadWallpaper is the share action, as the assertions below show.
        activity.findViewById(R.id.llDownloadWallpaper).performClick();
        // peek leaves the intent in place, so the next line can take it.
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The chooser carries the actual send intent as EXTRA_INTENT, and the image URI lives
        // inside that.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertEquals("com.elmebex.desibhojpurisong.bhojpurivideodesi.provider", stream.getAuthority());
        assertTrue(stream.getLastPathSegment().endsWith(".png"));
        // The shared file must exist in the app's external Pictures dir under the same name as the
        // URI's last segment.
        assertTrue(new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), stream.getLastPathSegment()).exists());
    }

    @Test
    public void setWallpaperSetsTheShownImageAndToasts() throws Exception {
        Image_View_Pager activity = openPagerOnLocalImages();
        activity.findViewById(R.id.llSetWallpaper).performClick();
        // The toast is awaited and not checked at once, because setting the wallpaper may finish
        // only after the click returns.
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Wallpaper set Successfully...", ShadowToast.getTextOfLatestToast());
        // ShadowWallpaperManager keeps the bitmap for FLAG_SYSTEM, so a non-null value shows the
        // wallpaper really was set and not only announced.
        assertNotNull(shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM));
    }
}

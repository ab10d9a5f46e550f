/*
 * Drives the real start-up path: the splash runs until it starts its next activity, and that
 * intent is used to build MainActivity. Once the fetch has produced an adapter, the visible text
 * of both lists is printed row by row.
 */
package com.elmebex.desibhojpurisong.bhojpurivideodesi;

import static com.elmebex.desibhojpurisong.bhojpurivideodesi.TestSupport.row;
import static com.elmebex.desibhojpurisong.bhojpurivideodesi.TestSupport.waitUntil;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app under Robolectric, its host here, against the server that -Dserver names (the
 * README's start command), and prints what the main screen shows. Not part of the default test run.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    @Test
    public void launch() {
        // Must be set to a base URL without a trailing slash, because both paths are appended to
        // it directly.
        String server = System.getProperty("server");
        AppConstants.UrlJsonArryVideo = server + "/videos.json";
        AppConstants.UrlJsonArryPhoto = server + "/photos.json";
        // The host's part: Robolectric creates no provider of the manifest.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.elmebex.desibhojpurisong.bhojpurivideodesi.com.squareup.picasso");

        SplashLaunchActivity splash = Robolectric.buildActivity(SplashLaunchActivity.class).setup().get();
        // Peeking leaves the intent in place, so getNextStartedActivity on the next line can still
        // take it.
        waitUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        // Printing waits for the response, because video rows exist only after it.
        waitUntil(() -> main.adapter != null);

        System.out.println("Singers:");
        print(main.recyclerViewHorizontal, R.id.name);
        System.out.println("Videos of " + Config.HEADER_NAME + ":");
        print(main.recyclerViewVertical, R.id.tvTitle);
    }

    private static void print(RecyclerView list, int textId) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            System.out.println("  " + ((TextView) row(list, i).findViewById(textId)).getText());
        }
    }
}

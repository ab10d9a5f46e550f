/*
 * On launch it creates both interstitials in static fields and starts loading them, then after
 * SPLASH_TIME_OUT opens MainActivity and finishes itself. Other screens call the static helpers:
 * the banner helpers add an ad view to a container the caller passes in. The dialog helpers hold a
 * progress dialog for AD_DIALOG_TIME, then show the matching interstitial. They need this onCreate
 * to have run first, because they call show on the static interstitials.
 */
package com.elmebex.desibhojpurisong.bhojpurivideodesi;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdRequest;

/**
 * Launcher: sets up the ad networks, then opens MainActivity after a short delay. It also holds the
 * ad helpers that every screen calls.
 */
public class SplashLaunchActivity extends AppCompatActivity {

    /**
     * 2000 ms; MainScreenTest idles exactly this long before it expects MainActivity to have
     * started.
     */
    private static final int SPLASH_TIME_OUT = 2000;
    /**
     * 1000 ms that the loading dialog stays up before the interstitial is shown.
     */
    private static final int AD_DIALOG_TIME = 1000;

    // "fb" or "admob" picks the ad network; any other value shows no ads.
    public static String CheckAds = "fb";
    public static InterstitialAd interstitialAd;
    public static com.google.android.gms.ads.InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // The interstitials live as long as the app, so they are bound to its context.
        interstitialAd = new InterstitialAd(getApplicationContext(), "YOUR_FB_INTERSTITIAL_PLACEMENT_ID");
        interstitialAd.loadAd();
        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(getApplicationContext());
        mInterstitialAd.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_UNIT_ID");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(SplashLaunchActivity.this, MainActivity.class));
                // Finishing removes the splash from the back stack, so leaving the main screen
                // does not return to it.
                finish();
            }
        }, SPLASH_TIME_OUT);
    }

    // Puts a Facebook banner into the container; the house banner in placeholder shows until it
    // has loaded.
    public static void FbBanner(Context context, RelativeLayout container, final RelativeLayout placeholder, ImageView bannerads) {
        AdView adView = new AdView(context, "YOUR_FB_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
        // The ad view is added before it loads, so the container holds it as a child even if no ad
        // ever arrives.
        container.addView(adView);
        bannerads.setVisibility(View.VISIBLE);
        placeholder.setVisibility(View.VISIBLE);
        // Only onAdLoaded hides placeholder, so it stays visible if the ad fails to load.
        adView.setAdListener(new AbstractAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                placeholder.setVisibility(View.GONE);
            }
        });
        adView.loadAd();
    }

    public static void AdMobBanner(Context context, RelativeLayout container) {
        com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(context);
        adView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
        adView.setAdUnitId("YOUR_ADMOB_BANNER_UNIT_ID");
        // Unlike FbBanner, this touches no placeholder or house-banner views.
        container.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }

    // The callers set the interstitial's listener after this call, so the ad is shown later.
    public static void FBADSDialog(Context context) {
        showAdAfterDialog(context, new Runnable() {
            @Override
            public void run() {
                interstitialAd.show();
            }
        });
    }

    public static void ADSDialog(Context context) {
        showAdAfterDialog(context, new Runnable() {
            @Override
            public void run() {
                mInterstitialAd.show();
            }
        });
    }

    private static void showAdAfterDialog(Context context, final Runnable showAd) {
        // The dialog is indeterminate and cannot be cancelled, so it stays until the delayed step.
        // The context must be an Activity, because a dialog needs a window.
        final ProgressDialog dialog = ProgressDialog.show(context, null, context.getString(R.string.loading_ad), true, false);
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // The dialog is dismissed before the ad is shown, so it is never left over the
                // interstitial.
                dialog.dismiss();
                showAd.run();
            }
        }, AD_DIALOG_TIME);
    }
}

// Stand-in for the Facebook Audience Network SDK (com.facebook.ads), an ad service that is not
// rebuilt here: an interstitial is loaded once loadAd() was called; show() tells the listener that
// it was displayed and dismissed, and leaves it unloaded. No network use.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {

    private AbstractAdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
    }

    @Override
    public void loadAd() {
        loaded = true;
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public void setAdListener(AbstractAdListener listener) {
        this.listener = listener;
    }

    /**
     * Both displayed and dismissed are reported inside this call, whereas the real ad reports
     * dismissal only when the user closes it.
     */
    public boolean show() {
        if (!loaded) {
            return false;
        }
        loaded = false;
        if (listener != null) {
            listener.onInterstitialDisplayed(this);
            listener.onInterstitialDismissed(this);
        }
        return true;
    }
}

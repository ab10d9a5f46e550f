// Stand-in for the Facebook Audience Network SDK (com.facebook.ads), an ad service that is not
// rebuilt here: a banner, a plain view that reports itself loaded on the main looper. No network use.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class AdView extends View implements Ad {

    private AbstractAdListener listener;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        setMinimumHeight((int) (adSize.height * context.getResources().getDisplayMetrics().density));
    }

    public void setAdListener(AbstractAdListener listener) {
        this.listener = listener;
    }

    /**
     * This reports the ad as loaded without any request, whereas the real banner fetches an ad
     * over the network and can report an error.
     */
    @Override
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdLoaded(AdView.this);
                }
            }
        });
    }
}

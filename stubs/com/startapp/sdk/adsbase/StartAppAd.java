// Stand-in for the StartApp SDK (com.startapp.sdk.adsbase), an ad service that is not rebuilt
// here: there is no ad to show, so showing one does nothing. No network use.
package com.startapp.sdk.adsbase;

import android.content.Context;

public class StartAppAd {

    /**
     * Shows nothing here, whereas the real call displays an ad.
     */
    public static void showAd(Context context) {
    }
}

// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), an ad service that is not
// rebuilt here: a banner's size.
package com.google.android.gms.ads;

public enum AdSize {
    BANNER(50);

    final int height;

    AdSize(int height) {
        this.height = height;
    }
}

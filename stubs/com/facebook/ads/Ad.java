// Stand-in for the Facebook Audience Network SDK (com.facebook.ads), an ad service that is not
// rebuilt here: any ad. No network use.
package com.facebook.ads;

public interface Ad {
    void loadAd();
}

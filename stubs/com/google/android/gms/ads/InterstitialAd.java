// Stand-in for the ads SDK: loadAd leaves it loaded as if the request were filled; show() shows nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private boolean loaded;

    public InterstitialAd(Context context) {}

    /**
     * The id is dropped, so loadAd works without one, whereas the real class throws
     * IllegalStateException when loadAd comes before the id is set.
     */
    public void setAdUnitId(String adUnitId) {}

    public void loadAd(AdRequest request) {
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {}
}

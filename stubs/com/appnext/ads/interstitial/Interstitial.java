// Plain stand-in for the appnext ad network's interstitial, which no registry serves: it loads
// and shows no ad, and only logs each call so that a run can see when the app asks for one.
package com.appnext.ads.interstitial;

import android.content.Context;
import android.util.Log;

public class Interstitial {

    private static final String TAG = "Interstitial";

    private final String placementId;

    /**
     * The context goes unused in this stub, while the ad SDK needs one to show ads.
     */
    public Interstitial(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void loadAd() {
        Log.i(TAG, "loadAd " + placementId);
    }

    public void showAd() {
        Log.i(TAG, "showAd " + placementId);
    }
}

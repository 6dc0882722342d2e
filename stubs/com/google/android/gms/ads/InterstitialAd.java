// Stand-in for the ad service's full-screen ad (not the real SDK): loading succeeds at once, and
// showing logs a line and uses the ad up.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {

    private String mAdUnitId;
    private boolean mLoaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        mAdUnitId = adUnitId;
    }

    /**
     * Marks the ad loaded at once; the real SDK loads asynchronously over the network.
     */
    public void loadAd(AdRequest adRequest) {
        mLoaded = true;
    }

    public boolean isLoaded() {
        return mLoaded;
    }

    public void show() {
        Log.i("InterstitialAd", "show " + mAdUnitId);
        mLoaded = false;
    }
}

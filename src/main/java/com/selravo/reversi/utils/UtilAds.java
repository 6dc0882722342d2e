/*
 * Holds the ad state shared across the app: a static InterstitialAd, plus a counter in private
 * preferences that init starts, incCounter raises and mustBeDisplayed compares with
 * DISPLAY_THRESHOLD. isConnected tells whether a network is active.
 */
package com.selravo.reversi.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.android.gms.ads.InterstitialAd;

/**
 * The interstitial ad that every activity shares, and a counter of the chances to show it, kept in
 * the "UtilAdsReversi" preferences.
 */
public class UtilAds {

    /**
     * With 3, counter values 0 to 2 give false from mustBeDisplayed, and 3 or more give true.
     */
    public static final int DISPLAY_THRESHOLD = 3;

    private static final String PREF_NAME = "UtilAdsReversi";
    private static final String KEY_COUNTER = "Reversi_ads_counter";

    /**
     * Static, so one ad object outlives any single activity; it is null until some code assigns
     * it.
     */
    public static InterstitialAd INTERSTITIAL_AD;

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Starts the counter at zero when it has none yet, or again when reset is true.
     */
    public static void init(Context context, boolean reset) {
        final SharedPreferences pref = getPreferences(context);
        // A stored counter is kept unless reset is true, so repeated init calls without reset do
        // not clear it.
        if (reset || !pref.contains(KEY_COUNTER)) {
            pref.edit().putInt(KEY_COUNTER, 0).commit();
        }
    }

    public static void incCounter(Context context) {
        final SharedPreferences pref = getPreferences(context);
        // A missing counter reads as 0, so the first call stores 1 even without init.
        pref.edit().putInt(KEY_COUNTER, pref.getInt(KEY_COUNTER, 0) + 1).commit();
    }

    public static boolean mustBeDisplayed(Context context) {
        return getPreferences(context).getInt(KEY_COUNTER, 0) >= DISPLAY_THRESHOLD;
    }

    public static boolean isConnected(Context context) {
        final ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        final NetworkInfo info = manager.getActiveNetworkInfo();
        // With no active network, getActiveNetworkInfo returns null, which counts as not
        // connected.
        return info != null && info.isConnected();
    }
}

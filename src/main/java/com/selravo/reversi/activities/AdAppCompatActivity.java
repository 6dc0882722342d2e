/*
 * Base activity that keeps one interstitial ad in the shared static slot UtilAds.INTERSTITIAL_AD
 * and sends analytics screen views. configureInterstitialAd creates an ad and stores it unless the
 * slot already holds a loaded ad, and the load methods then request content for whatever the slot
 * holds. manageInterstitialAd counts each call through UtilAds and shows a loaded ad when UtilAds
 * reports one is due and the device is connected, then resets and reloads. Otherwise it starts a
 * load for an ad that is not ready. Subclasses supply the Context and the screen name.
 */
package com.selravo.reversi.activities;

import android.app.Activity;
import android.content.Context;
import android.support.v7.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.selravo.reversi.utils.ReversiApplication;
import com.selravo.reversi.utils.UtilAds;

public abstract class AdAppCompatActivity extends AppCompatActivity {

    /**
     * A loaded ad already in the slot is kept, so a newly configured activity does not throw away
     * an ad that is ready to show.
     */
    private void setInterstitialAd(final InterstitialAd interstitialAd) {
        if (UtilAds.INTERSTITIAL_AD == null || !UtilAds.INTERSTITIAL_AD.isLoaded()) {
            UtilAds.INTERSTITIAL_AD = interstitialAd;
        }
    }

    private InterstitialAd getInterstitialAd() {
        return UtilAds.INTERSTITIAL_AD;
    }

    protected void loadInterstitialAd() {
        final Context context = getContext();
        if (context != null) {
            getInterstitialAd().loadAd(new AdRequest.Builder().build());
        }
    }

    protected void configureInterstitialAd() {
        final Context context = getContext();
        if (context != null) {
            // Passes false to init here, while resetInterstitialAd passes true.
            UtilAds.init(getContext(), false);
            final InterstitialAd interstitialAd = new InterstitialAd(context);
            interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
            setInterstitialAd(interstitialAd);
        }
    }

    protected void resetAndLoadInterstitialAd() {
        resetInterstitialAd();
        loadInterstitialAd();
    }

    protected void resetInterstitialAd() {
        UtilAds.init(getContext(), true);
    }

    protected void manageInterstitialAd() {
        manageInterstitialAd(true);
    }

    protected void manageInterstitialAd(boolean show) {
        final Context context = getContext();
        if (context != null) {
            UtilAds.incCounter(context);
            final InterstitialAd interstitialAd = getInterstitialAd();
            // All four conditions must hold; the no-argument overload passes show as true.
            if (UtilAds.mustBeDisplayed(context) && show && UtilAds.isConnected(context) && interstitialAd != null) {
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                    resetAndLoadInterstitialAd();
                } else {
                    loadInterstitialAd();
                }
            }
            // This check runs whether or not an ad was due, so any ad that was not loaded at the
            // start of the call gets a load request.
            if (interstitialAd != null && !interstitialAd.isLoaded()) {
                loadInterstitialAd();
            }
        }
    }

    protected void sendScreenView(final Activity context) {
        // Casts the Application to ReversiApplication, so the app must run under that class or
        // this throws ClassCastException.
        final Tracker tracker = ((ReversiApplication) context.getApplication()).getTracker(ReversiApplication.TrackerName.APP_TRACKER);
        tracker.setScreenName(getScreenName());
        tracker.send(new HitBuilders.AppViewBuilder().build());
    }

    public abstract Context getContext();
    public abstract String getScreenName();
}

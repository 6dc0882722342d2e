/*
 * Caches analytics trackers on the application object, one per TrackerName, so every screen
 * reporting under a name shares one Tracker.
 */
package com.selravo.reversi.utils;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;

public class ReversiApplication extends Application {

    public enum TrackerName {
        APP_TRACKER
    }

    private final HashMap<TrackerName, Tracker> mTrackers = new HashMap<>();

    /**
     * Makes the tracker of a name on its first use and hands back the same one after.
     */
    public synchronized Tracker getTracker(TrackerName trackerName) {
        // synchronized keeps two callers from both finding the name absent and making two
        // trackers; later calls return the cached one.
        if (!mTrackers.containsKey(trackerName)) {
            mTrackers.put(trackerName, GoogleAnalytics.getInstance(this).newTracker("UA-XXXXXXXX-X"));
        }
        return mTrackers.get(trackerName);
    }
}

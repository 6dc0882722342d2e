// Stand-in for the analytics service's tracker (not the real SDK): a hit is a log line with the
// current screen name.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class Tracker {

    private final String mTrackingId;
    private String mScreenName;

    Tracker(String trackingId) {
        mTrackingId = trackingId;
    }

    public void setScreenName(String screenName) {
        mScreenName = screenName;
    }

    /**
     * Only logs; the real tracker sends the hit to the analytics service.
     */
    public void send(Map<String, String> params) {
        Log.i("Tracker", mTrackingId + " screen " + mScreenName + " " + params);
    }
}

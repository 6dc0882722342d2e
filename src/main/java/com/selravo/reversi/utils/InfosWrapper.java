/*
 * Fixed answers for this build: rating opens this app's Play Store page, other apps runs a store
 * search, and the flags report Google, not Pro.
 */
package com.selravo.reversi.utils;

import android.content.Context;

public class InfosWrapper {

    public static void rate(Context context) {
        UtilInfos.launchMarketLink(context, "com.selravo.reversi");
    }

    public static void otherApps(Context context) {
        UtilInfos.searchMarketLink(context);
    }

    public static boolean isGoogle() {
        return true;
    }

    public static boolean isGooglePro() {
        return false;
    }
}

/*
 * Decides when to ask the user to rate the app, using a launch count, a first-launch time and an
 * opt-out flag kept in SharedPreferences. onStart must run on each launch before
 * showRateDialogIfNeeded, because it updates the stored values and then copies them into the
 * static fields that the check reads. The dialog's buttons write back to the same preferences:
 * rating or refusing sets the opt-out flag, and "later" clears the count and date so that counting
 * starts again.
 */
package com.selravo.reversi.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.selravo.reversi.R;

import java.util.Date;

public class AppRater {

    private final static String PREF_NAME = "AppRaterReversi";
    private final static String KEY_LAUNCH_TIMES = "Reversi_launch_times";
    private final static String KEY_INSTALL_DATE = "Reversi_install_date";
    private final static String KEY_OPT_OUT = "Reversi_opt_out";

    /**
     * In-memory copies of the stored values, filled by onStart; before onStart runs they hold the
     * class-load time, 0 and false.
     */
    private static Date mInstallDate = new Date();
    private static int mLaunchTimes = 0;
    private static boolean mOptOut = false;
    /**
     * Default criteria: 3 days since the first launch or 5 launches, whichever is reached first;
     * init can replace them.
     */
    private static Config sConfig = new Config(3, 5);

    public static class Config {

        private int mCriteriaInstallDays;
        private int mCriteriaLaunchTimes;

        /**
         * The no-argument Config uses 7 days and 10 launches, which differ from the default
         * sConfig above.
         */
        public Config() {
            this(7, 10);
        }

        public Config(int criteriaInstallDays, int criteriaLaunchTimes) {
            this.mCriteriaInstallDays = criteriaInstallDays;
            this.mCriteriaLaunchTimes = criteriaLaunchTimes;
        }
    }

    public static void init(Config config) {
        sConfig = config;
    }

    public static void onStart(Context context) {
        SharedPreferences pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        // Get install date.
        if (pref.getLong(KEY_INSTALL_DATE, 0) == 0L) {
            // A stored value of 0 means no date was ever saved, so the date is written only on the
            // first launch or after the neutral button cleared it.
            editor.putLong(KEY_INSTALL_DATE, new Date().getTime());
        }

        // Increment launch times
        int launchTimes = pref.getInt(KEY_LAUNCH_TIMES, 0);
        launchTimes++;
        editor.putInt(KEY_LAUNCH_TIMES, launchTimes);
        // commit writes synchronously, so the reads below already see the updated count and date.
        editor.commit();

        // Get data.
        mInstallDate = new Date(pref.getLong(KEY_INSTALL_DATE, 0L));
        mLaunchTimes = pref.getInt(KEY_LAUNCH_TIMES, 0);
        mOptOut = pref.getBoolean(KEY_OPT_OUT, false);
    }

    public static boolean showRateDialogIfNeeded(Context context) {
        if (shouldShowRateDialog()) {
            showRateDialog(context);
            return true;
        } else {
            return false;
        }
    }

    private static boolean shouldShowRateDialog() {
        // Opt-out takes precedence over both criteria.
        if (mOptOut) {
            return false;
        } else {
            if (mLaunchTimes >= sConfig.mCriteriaLaunchTimes) {
                return true;
            }
            // For the default 3 days: 3*24*60*60 = 259200, times 1000L = 259,200,000 ms; only the
            // final factor is a long.
            long threshold = sConfig.mCriteriaInstallDays * 24 * 60 * 60 * 1000L; // msec
            if (new Date().getTime() - mInstallDate.getTime() >= threshold) {
                return true;
            }
            return  false;
        }
    }

    public static void showRateDialog(final Context context) {
        new MaterialDialog.Builder(context)
            .title(R.string.rate_title)
            .content(R.string.rate_msg)
            .positiveText(R.string.rate_yes)
            .neutralText(R.string.rate_later)
            .negativeText(R.string.rate_no)
            .onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    UtilInfos.launchMarketLink(context, context.getPackageName());
                    // Opening the store also opts out, so the dialog is not offered again.
                    setOptOut(context, true);
                }
            })
            .onNegative(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    setOptOut(context, true);
                }
            })
            .onNeutral(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    // Removes only the date and the count, not the opt-out flag; the next onStart
                    // stores a new date and restarts the count at 1.
                    clearSharedPreferences(context);
                }
            }).show();
    }

    private static void clearSharedPreferences(Context context) {
        SharedPreferences pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.remove(KEY_INSTALL_DATE);
        editor.remove(KEY_LAUNCH_TIMES);
        editor.commit();
    }

    /**
     * Writes only the stored flag; the static mOptOut picks up the change on the next onStart.
     */
    private static void setOptOut(Context context, boolean optOut) {
        SharedPreferences pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(KEY_OPT_OUT, optOut);
        editor.commit();
    }
}

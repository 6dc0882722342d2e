/*
 * Checks GameActivity end to end under Robolectric. It checks that taps reach ChessRule and the
 * robot, that start-up sends a screen view and leads to the rate prompt, that game ends show
 * toasts and the interstitial ad, and that menu items start the expected activities. The
 * InterstitialAd and Tracker classes on the test path write log lines, so ad shows and hits are
 * counted by tag.
 */
package com.selravo.reversi.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.selravo.reversi.Play;
import com.selravo.reversi.R;
import com.selravo.reversi.game.ChessRuleTest;
import com.selravo.reversi.utils.UtilAds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void tapDropsBlackAndTheRobotAnswersOnItsFirstLegalSquare() {
        final GameActivity activity = Play.start();
        Play.tap(activity, "d3");
        // Black's d3 turned (3,3). White answered at (2,2), turning (3,3) back, which is also the
        // first square in row-by-row order where white could drop.
        final String played = "........ ........ ..WB.... ...WB... ...BW... ........ ........ ........";
        assertEquals(played, ChessRuleTest.cells(Play.board(activity).getChesses()));
        // Both taps are illegal, so the turn stays black, the robot does not answer, and the board
        // must not change.
        Play.tap(activity, "d3"); // occupied
        Play.tap(activity, "a1"); // turns nothing
        assertEquals(played, ChessRuleTest.cells(Play.board(activity).getChesses()));
    }

    @Test
    public void startSendsTheGameScreenView() {
        Play.start();
        // Tracker logs its id, the word screen, the screen name and the hit, so this checks that
        // the first hit carried the screen name Game.
        assertTrue(ShadowLog.getLogsForTag("Tracker").get(0).msg.contains("screen Game "));
    }

    /** Starts the game until the rate prompt shows, at most ten times; the number of starts, or 0. */
    private int startsUntilRatePrompt() {
        // Each pass builds a new activity, so only state kept outside the activity can make the
        // prompt appear on a later pass.
        for (int starts = 1; starts <= 10; starts++) {
            Play.start();
            final Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                return starts;
            }
        }
        return 0;
    }

    private void click(DialogAction action) {
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(action).performClick();
    }

    @Test
    public void ratePromptAtTheFifthStartLaterStartsOverAndRateOpensTheStoreForGood() {
        // The prompt first appears at the fifth start.
        assertEquals(5, startsUntilRatePrompt());
        click(DialogAction.NEUTRAL);
        // The neutral button puts the prompt off, and the count begins again, so it takes five
        // more starts.
        assertEquals(5, startsUntilRatePrompt());
        click(DialogAction.POSITIVE);
        // The positive button opens the app's store page, and the prompt then never returns within
        // ten starts.
        assertEquals("market://details?id=com.selravo.reversi", shadowOf(app).getNextStartedActivity().getDataString());
        assertEquals(0, startsUntilRatePrompt());
    }

    @Test
    public void ratePromptNoIsForGood() {
        assertEquals(5, startsUntilRatePrompt());
        // The negative button also ends the prompt for good.
        click(DialogAction.NEGATIVE);
        assertEquals(0, startsUntilRatePrompt());
    }

    @Test
    public void interstitialShowsAtEveryThresholdthGameEndWhileConnected() {
        final GameActivity activity = Play.start();
        for (int game = 1; game <= 2 * UtilAds.DISPLAY_THRESHOLD; game++) {
            activity.onGameOver(40, 24);
            // Over six game ends the log grows by one at each third: after games 1 to 6 the
            // expected counts are 0, 0, 1, 1, 1, 2.
            assertEquals(game / UtilAds.DISPLAY_THRESHOLD, ShadowLog.getLogsForTag("InterstitialAd").size());
        }
        assertEquals("Game over: black 40, white 24", ShadowToast.getTextOfLatestToast());
        // A null active network makes UtilAds.isConnected false, so the three draws reach the
        // threshold without another show.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        for (int game = 1; game <= UtilAds.DISPLAY_THRESHOLD; game++) {
            activity.onDraw();
        }
        assertEquals("Draw!", ShadowToast.getTextOfLatestToast());
        // Still two, because nothing was shown while offline.
        assertEquals(2, ShadowLog.getLogsForTag("InterstitialAd").size());
    }

    @Test
    public void menuItemsOpenTheStorePageTheStoreSearchAndTheMailChooser() {
        final GameActivity activity = Play.start();
        // Each click starts one activity, and getNextStartedActivity takes them in order, so each
        // check matches the item clicked just before it.
        shadowOf(activity).clickMenuItem(R.id.menu_rate);
        assertEquals("market://details?id=com.selravo.reversi", shadowOf(app).getNextStartedActivity().getDataString());
        shadowOf(activity).clickMenuItem(R.id.menu_other_apps);
        assertEquals("market://search?q=Jane+Doe&c=apps", shadowOf(app).getNextStartedActivity().getDataString());
        shadowOf(activity).clickMenuItem(R.id.menu_contact);
        final Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the mail intent; the checks read its first recipient and its subject.
        final Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("janedoe@example.com", email.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("Reversi", email.getStringExtra(Intent.EXTRA_SUBJECT));
    }
}

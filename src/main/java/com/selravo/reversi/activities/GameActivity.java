/*
 * Runs one game on screen: a ChessBoard becomes the whole content view, a ChessRule is built over
 * it, and this activity is that rule's ChessListener. A tap makes the rule drop a black disc and
 * call onChessDropped. When the turn has passed to the robot's colour, the robot's square goes
 * through the same rule, which calls back again, so a robot that keeps the turn plays again inside
 * that nested call. Game ends show a toast and then go to manageInterstitialAd.
 */
package com.selravo.reversi.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.selravo.reversi.R;
import com.selravo.reversi.ai.ChessRobotEasy;
import com.selravo.reversi.ai.ChessRobotInterface;
import com.selravo.reversi.game.ChessRule;
import com.selravo.reversi.utils.AppRater;
import com.selravo.reversi.utils.InfosWrapper;
import com.selravo.reversi.utils.ScreenNames;
import com.selravo.reversi.utils.UtilInfos;
import com.selravo.reversi.views.Chess;
import com.selravo.reversi.views.ChessBoard;
import com.selravo.reversi.views.ChessListener;

/**
 * The person plays black by tapping the board; the robot plays white.
 */
public class GameActivity extends AdAppCompatActivity implements ChessListener {

    /**
     * Fixed to white, the colour that does not move first, so the robot answers after the player's
     * drops.
     */
    private final ChessRobotInterface mRobot = new ChessRobotEasy(Chess.ChessColor.WHITE);
    private ChessRule mChessRule;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final ChessBoard board = new ChessBoard(this);
        setContentView(board);
        // The rule's constructor places the starting discs and attaches itself to the board; the
        // board ignores taps until then.
        mChessRule = new ChessRule(board, this);
        configureInterstitialAd();
        loadInterstitialAd();
        sendScreenView(this);
        AppRater.onStart(this);
        AppRater.showRateDialogIfNeeded(this);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public String getScreenName() {
        return ScreenNames.GAME;
    }

    @Override
    public void onChessDropped(Chess.ChessColor color) {
        // Runs after every drop, the robot's own included. Comparing the turn, not the colour just
        // dropped, lets the robot move again when black has no legal square, and does nothing once
        // the turn is INVALID.
        if (mChessRule.getTurn() == mRobot.getChessColor()) {
            mChessRule.dropChess(mRobot.getLocation(mChessRule));
        }
    }

    @Override
    public void onDraw() {
        Toast.makeText(this, R.string.draw, Toast.LENGTH_LONG).show();
        // GameActivityTest expects an ad show at every DISPLAY_THRESHOLD-th game end while a
        // network is connected.
        manageInterstitialAd();
    }

    @Override
    public void onGameOver(int blackScore, int whiteScore) {
        Toast.makeText(this, getString(R.string.game_over, blackScore, whiteScore), Toast.LENGTH_LONG).show();
        manageInterstitialAd();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.game, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_rate) {
            InfosWrapper.rate(this);
        } else if (item.getItemId() == R.id.menu_other_apps) {
            InfosWrapper.otherApps(this);
        } else if (item.getItemId() == R.id.menu_contact) {
            UtilInfos.contact(this);
        } else {
            // Other items go to the base class; the three handled ones return true to mark the
            // selection consumed.
            return super.onOptionsItemSelected(item);
        }
        return true;
    }
}

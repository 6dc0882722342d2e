/*
 * Drives the real GameActivity under Robolectric so a game can be played from the command line,
 * and gives other tests start, board and tap. start launches the app as the launcher does, board
 * finds the ChessBoard, and tap turns a square name into a touch. play runs the moves in order and
 * prints only the toasts that a move caused.
 */
package com.selravo.reversi;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.selravo.reversi.activities.GameActivity;
import com.selravo.reversi.views.Chess;
import com.selravo.reversi.views.ChessBoard;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;

/**
 * The start: mvn -q test -Dtest=Play -Dmoves="d3 c4 e3" plays the moves on GameActivity, prints the toasts and
 * the counts of discs, and writes the screen to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Play {

    public static GameActivity start() {
        // The launch intent of the app's own package, so the activity starts as it would from the
        // launcher.
        final Intent launcher = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(BuildConfig.APPLICATION_ID);
        // setup takes the activity through create, start and resume and makes it visible, so the
        // board has a size before any tap.
        final GameActivity activity = Robolectric.buildActivity(GameActivity.class, launcher).setup().get();
        // Runs the work posted to the main looper during start-up before the activity is handed
        // back.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    public static ChessBoard board(GameActivity activity) {
        // The board was set as the content view, so it is the first child of the content frame.
        return (ChessBoard) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    /** Taps a square such as "d3" with a touch down and up at its centre, in window coordinates. */
    public static void tap(GameActivity activity, String square) {
        final View board = board(activity);
        final int[] origin = new int[2];
        board.getLocationInWindow(origin);
        final float cell = Math.min(board.getWidth(), board.getHeight()) / (float) ChessBoard.SIZE;
        // The letter picks the column and the digit the row, each centred by 0.5: "d3" gives
        // column 3 and row 2, the square that ChessRule calls (2,3). origin shifts the point into
        // window coordinates, which the activity's dispatchTouchEvent expects.
        final float x = origin[0] + (square.charAt(0) - 'a' + 0.5f) * cell;
        final float y = origin[1] + (square.charAt(1) - '1' + 0.5f) * cell;
        final long now = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // ChessBoard acts only on the up event; the down event before it completes the gesture.
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        // Lets the drop, the robot's answer and any toast finish before the caller checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void play() throws Exception {
        final GameActivity activity = start();
        // With no moves property, splitting the empty string gives one empty element, which the
        // check below skips.
        for (final String square : System.getProperty("moves", "").trim().split("\\s+")) {
            // Counting the toasts before each move means only a toast caused by this move is
            // printed.
            final int toasts = ShadowToast.shownToastCount();
            if (!square.isEmpty()) {
                tap(activity, square);
            }
            if (ShadowToast.shownToastCount() > toasts) {
                System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
            }
        }
        int black = 0, white = 0;
        for (final Chess chess : board(activity).getChesses()) {
            black += chess.getColor() == Chess.ChessColor.BLACK ? 1 : 0;
            white += chess.getColor() == Chess.ChessColor.WHITE ? 1 : 0;
        }
        System.out.println("Black " + black + ", white " + white);
        final View screen = activity.getWindow().getDecorView();
        // The whole window, not just the board, is drawn into the bitmap; the native graphics mode
        // makes the pixels real.
        final Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}

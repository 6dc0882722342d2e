/*
 * Tests ChessRule on a board set square by square, without the activity, asking ChessRobotEasy for
 * its square only where a test needs it. A recording ChessListener appends each callback to
 * events, so one string shows which callbacks ran and in what order.
 */
package com.selravo.reversi.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.selravo.reversi.ai.ChessRobotEasy;
import com.selravo.reversi.views.Chess;
import com.selravo.reversi.views.Chess.ChessColor;
import com.selravo.reversi.views.ChessBoard;
import com.selravo.reversi.views.ChessListener;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChessRuleTest {

    /**
     * Shared by every callback of the rule a test builds; JUnit makes a new test object for each
     * test, so it starts empty each time.
     */
    private final StringBuilder events = new StringBuilder();

    /** A rule over a board set from 64 cells, B, W or '.', row by row; the game's own start when null. */
    private ChessRule rule(String cells) {
        // The constructor has already placed the four starting discs; when cells is given, the
        // loop below overwrites all 64 squares.
        final ChessRule rule = new ChessRule(new ChessBoard(RuntimeEnvironment.getApplication()), new ChessListener() {
            public void onChessDropped(ChessColor color) { events.append("dropped ").append(color).append(';'); }
            public void onDraw() { events.append("draw;"); }
            public void onGameOver(int blackScore, int whiteScore) { events.append("over ").append(blackScore).append(' ').append(whiteScore).append(';'); }
        });
        if (cells != null) {
            for (int i = 0; i < 64; i++) {
                // Spaces are removed first, so eight groups of eight with seven spaces, 71
                // characters, give exactly 64 cells; any character other than B or W reads as
                // empty.
                final char cell = cells.replace(" ", "").charAt(i);
                rule.getBoard().getChesses().get(i).setColor(cell == 'B' ? ChessColor.BLACK : cell == 'W' ? ChessColor.WHITE : ChessColor.INVALID);
            }
        }
        return rule;
    }

    /** The board as rule() takes it, rows apart. */
    public static String cells(List<Chess> chesses) {
        final StringBuilder cells = new StringBuilder();
        for (final Chess chess : chesses) {
            // ordinal + 1 modulo 3 maps BLACK (0) to B, WHITE (1) to W and INVALID (2) to a dot,
            // and a space goes before each row's first column.
            cells.append(chess.getLocation().getCol() == 0 ? " " : "").append(".BW".charAt((chess.getColor().ordinal() + 1) % 3));
        }
        // trim drops the space before row 0, so the result has the same form that rule() reads.
        return cells.toString().trim();
    }

    @Test
    public void legalDropTurnsTheClosedRunAndPassesTheTurn() {
        final ChessRule rule = rule(null);
        assertEquals("........ ........ ........ ...WB... ...BW... ........ ........ ........", cells(rule.getBoard().getChesses()));
        // Black at (2,3) closes (3,3) against its own disc at (4,3), so only that disc turns.
        rule.dropChess(new ChessLocation(2, 3));
        assertEquals("........ ........ ...B.... ...BB... ...BW... ........ ........ ........", cells(rule.getBoard().getChesses()));
        assertEquals(ChessColor.WHITE, rule.getTurn());
        assertEquals("dropped BLACK;", events.toString());
        final ChessLocation robot = new ChessRobotEasy(ChessColor.WHITE).getLocation(rule);
        // (2,2) closes black's (3,3) against white's (4,4) on the diagonal.
        assertEquals("2,2", robot.getRow() + "," + robot.getCol());
    }

    @Test
    public void illegalDropsChangeNothing() {
        final ChessRule rule = rule(null);
        final String start = cells(rule.getBoard().getChesses());
        rule.dropChess(new ChessLocation(3, 3)); // occupied
        // From (2,2) the diagonal passes white (3,3) and (4,4) and reaches empty (5,5), so that
        // run stays open.
        rule.dropChess(new ChessLocation(2, 2)); // empty, but closes nothing in
        rule.dropChess(new ChessLocation(0, 0)); // touches nothing
        assertEquals(start, cells(rule.getBoard().getChesses()));
        assertEquals(ChessColor.BLACK, rule.getTurn());
        // No callback ran for any of the illegal drops.
        assertEquals("", events.toString());
    }

    @Test
    public void dropTurnsRunsInEveryClosedDirectionAndNoOpenOne() {
        // Around (2,2), six directions each close one white disc against black. The run to the
        // right reaches the edge and the run down-right ends on empty (5,5), so both stay white.
        final ChessRule rule = rule("B.B.B... .WWW.... BW.WWWWW .WWW.... B.B.W... ........ ........ ........");
        rule.dropChess(new ChessLocation(2, 2));
        assertEquals("B.B.B... .BBB.... BBBWWWWW .BBW.... B.B.W... ........ ........ ........", cells(rule.getBoard().getChesses()));
    }

    @Test
    public void turnStaysWhenTheOtherColourCannotMove() {
        final ChessRule rule = rule("BW...... ........ ........ ........ ........ ........ ....W... .....WB.");
        // Black at (7,4) turns (7,5) against (7,6). White then has no square that closes a black
        // run, while black can still play (0,2), so black keeps the turn.
        rule.dropChess(new ChessLocation(7, 4));
        assertEquals(ChessColor.BLACK, rule.getTurn());
        assertEquals("dropped BLACK;", events.toString());
    }

    @Test
    public void gameEndsWithTheCountsWhenNeitherColourCanMove() {
        final ChessRule rule = rule("BW...... ........ ........ ........ ........ ........ ........ ........");
        // The drop turns (0,1), leaving three black discs and no white ones, so neither side can
        // move.
        rule.dropChess(new ChessLocation(0, 2));
        assertEquals(ChessColor.INVALID, rule.getTurn());
        assertEquals("dropped BLACK;over 3 0;", events.toString());
        // With the turn INVALID, the robot is expected to give no square.
        assertNull(new ChessRobotEasy(ChessColor.WHITE).getLocation(rule));
    }

    @Test
    public void gameEndsInADrawOnEqualCounts() {
        // The three white discs on the bottom row equal black's three after the drop, and no move
        // is left for either side, so the game ends level.
        final ChessRule rule = rule("BW...... ........ ........ ........ ........ ........ ........ .....WWW");
        rule.dropChess(new ChessLocation(0, 2));
        assertEquals("dropped BLACK;draw;", events.toString());
    }
}

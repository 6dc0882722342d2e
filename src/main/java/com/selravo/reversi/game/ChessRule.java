/*
 * Keeps the game state over a ChessBoard: its Chess objects hold the discs and mTurn holds whose
 * move it is. dropChess serves both the player's taps, through ChessBoard, and the robot's
 * answers, through the listener. It checks legality with canChessDrop, turns the runs that
 * closedRun finds, moves the turn on and notifies the ChessListener. INVALID is both the colour of
 * an empty square and the turn once the game is over.
 */
package com.selravo.reversi.game;

import com.selravo.reversi.views.Chess;
import com.selravo.reversi.views.Chess.ChessColor;
import com.selravo.reversi.views.ChessBoard;
import com.selravo.reversi.views.ChessListener;

/**
 * The Reversi rules over a board. Black moves first; the turn passes when the other colour has
 * no legal square, and is INVALID once neither colour can move.
 */
public class ChessRule {

    /**
     * The eight (row, column) steps to neighbouring squares, orthogonal and diagonal; every
     * legality test and every turning walks along each of them.
     */
    private static final int[][] DIRECTIONS = {{-1, -1}, {-1, 0}, {-1, 1}, {0, -1}, {0, 1}, {1, -1}, {1, 0}, {1, 1}};

    private final ChessBoard mBoard;
    private final ChessListener mListener;
    private ChessColor mTurn = ChessColor.BLACK;

    public ChessRule(ChessBoard board, ChessListener listener) {
        mBoard = board;
        mListener = listener;
        // With SIZE 8, middle is 4, so the starting discs sit on rows and columns 3 and 4: white
        // at (3,3) and (4,4), black at (3,4) and (4,3).
        final int middle = ChessBoard.SIZE / 2;
        board.getChess(middle - 1, middle - 1).setColor(ChessColor.WHITE);
        board.getChess(middle - 1, middle).setColor(ChessColor.BLACK);
        board.getChess(middle, middle - 1).setColor(ChessColor.BLACK);
        board.getChess(middle, middle).setColor(ChessColor.WHITE);
        // Registered after the start position is set, so taps reach a rule that is ready.
        board.setChessRule(this);
    }

    public ChessBoard getBoard() {
        return mBoard;
    }

    public ChessColor getTurn() {
        return mTurn;
    }

    /**
     * How many of the other colour's discs a drop of color on chess closes in along one direction.
     */
    private int closedRun(Chess chess, ChessColor color, int[] direction) {
        int row = chess.getLocation().getRow();
        int col = chess.getLocation().getCol();
        // count is the number of other-colour discs already passed. Example at the start, from
        // (2,3) going down: (3,3) is white, then (4,3) is black, so the result is 1.
        for (int count = 0; ; count++) {
            row += direction[0];
            col += direction[1];
            final Chess next = mBoard.getChess(row, col);
            // A run that leaves the board or meets an empty square is open, so nothing is closed
            // in that direction.
            if (next == null || next.getColor() == ChessColor.INVALID) {
                return 0;
            }
            // An own disc right next to the square gives 0, which counts as closing nothing.
            if (next.getColor() == color) {
                return count;
            }
        }
    }

    public boolean canChessDrop(Chess chess, ChessColor color) {
        // Only an empty square can take a disc, and no disc can be dropped for the INVALID turn
        // after the game ends.
        if (chess.getColor() != ChessColor.INVALID || color == ChessColor.INVALID) {
            return false;
        }
        for (final int[] direction : DIRECTIONS) {
            if (closedRun(chess, color, direction) > 0) {
                return true;
            }
        }
        return false;
    }

    private boolean canMove(ChessColor color) {
        for (final Chess chess : mBoard.getChesses()) {
            if (canChessDrop(chess, color)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Drops a disc of the colour whose turn it is; an illegal drop changes nothing.
     */
    public void dropChess(ChessLocation location) {
        final ChessColor color = mTurn;
        final Chess chess = mBoard.getChess(location.getRow(), location.getCol());
        // The location must be on the board, since getChess returns null off it and canChessDrop
        // reads its colour at once. The check runs before the disc is placed, because a filled
        // square would no longer count as empty.
        if (!canChessDrop(chess, color)) {
            return;
        }
        // Each direction is turned from its own count; the eight rays from one square share no
        // squares, so turning one cannot change another's count.
        for (final int[] direction : DIRECTIONS) {
            final int count = closedRun(chess, color, direction);
            for (int i = 1; i <= count; i++) {
                mBoard.getChess(location.getRow() + i * direction[0], location.getCol() + i * direction[1]).setColor(color);
            }
        }
        chess.setColor(color);
        final ChessColor other = color == ChessColor.BLACK ? ChessColor.WHITE : ChessColor.BLACK;
        // After black drops, white gets the turn if it can move; if not, black keeps it; if
        // neither can move, the turn becomes INVALID and the game is over.
        mTurn = canMove(other) ? other : canMove(color) ? color : ChessColor.INVALID;
        // Read before the listener runs: the robot's answer inside it may end the game by itself.
        final boolean over = mTurn == ChessColor.INVALID;
        mBoard.invalidate();
        // The listener gets the colour that just dropped, while mTurn already names the next
        // mover, so it can tell whether the robot plays now.
        mListener.onChessDropped(color);
        // If the robot's nested drop ended the game, that inner call has already reported it; this
        // outer call's over is false, so it does not report it again.
        if (over) {
            final int black = count(ChessColor.BLACK);
            final int white = count(ChessColor.WHITE);
            if (black == white) {
                mListener.onDraw();
            } else {
                mListener.onGameOver(black, white);
            }
        }
    }

    /**
     * Tallies the squares holding that colour; empty squares count for neither side.
     */
    private int count(ChessColor color) {
        int count = 0;
        for (final Chess chess : mBoard.getChesses()) {
            if (chess.getColor() == color) {
                count++;
            }
        }
        return count;
    }
}

/*
 * Easiest computer player: it plays the first square, in the order getChesses() returns them, that
 * is still empty (color INVALID) and that the rule lets its color take.
 */
package com.selravo.reversi.ai;

import com.selravo.reversi.game.ChessLocation;
import com.selravo.reversi.game.ChessRule;
import com.selravo.reversi.views.Chess;
import com.selravo.reversi.views.ChessBoard;

public class ChessRobotEasy extends ChessRobotInterface {

    public ChessRobotEasy(Chess.ChessColor chessColor) {
        super(chessColor);
    }

    @Override
    public ChessLocation getLocation(final ChessRule chessRule) {
        ChessLocation location = null;
        final ChessBoard board = chessRule.getBoard();
        // The scan stops at the first legal square; if there is none, the method returns null.
        for (final Chess chess : board.getChesses()) {
            if (chess.getColor() == Chess.ChessColor.INVALID && chessRule.canChessDrop(chess, getChessColor())) {
                location = chess.getLocation();
                break;
            }
        }
        return location;
    }
}

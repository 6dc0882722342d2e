/*
 * Base of the computer players: each fixes one colour at construction, and GameActivity compares
 * that colour with the rule's turn before asking getLocation for the robot's square.
 */
package com.selravo.reversi.ai;

import com.selravo.reversi.game.ChessLocation;
import com.selravo.reversi.game.ChessRule;
import com.selravo.reversi.views.Chess;

/**
 * A robot that plays one colour: it picks where to drop.
 */
public abstract class ChessRobotInterface {

    private final Chess.ChessColor mChessColor;

    public ChessRobotInterface(Chess.ChessColor chessColor) {
        mChessColor = chessColor;
    }

    public Chess.ChessColor getChessColor() {
        return mChessColor;
    }

    public abstract ChessLocation getLocation(ChessRule chessRule);
}

/*
 * Holds a fixed row and column; nothing here checks the range, so ChessBoard.getChess is what
 * rejects squares off the board.
 */
package com.selravo.reversi.game;

/**
 * A square of the 8x8 board: row 0 is the top, column 0 the left.
 */
public class ChessLocation {

    private final int mRow;
    private final int mCol;

    public ChessLocation(int row, int col) {
        mRow = row;
        mCol = col;
    }

    public int getRow() {
        return mRow;
    }

    public int getCol() {
        return mCol;
    }
}

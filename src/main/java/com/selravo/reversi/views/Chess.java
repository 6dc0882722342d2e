/*
 * Models one board square: its fixed ChessLocation and the colour of the disc on it, with INVALID
 * meaning empty. ChessRule reads and sets the colour, and ChessBoard calls onDraw for every
 * square.
 */
package com.selravo.reversi.views;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.selravo.reversi.game.ChessLocation;

/**
 * One square of the board and the disc on it. It draws on a canvas scaled to one unit a square.
 */
public class Chess implements DrawInterface {

    public enum ChessColor {
        BLACK, WHITE, INVALID
    }

    private final ChessLocation mLocation;
    /**
     * Every square starts empty; ChessRule's constructor then colours the four starting squares.
     */
    private ChessColor mColor = ChessColor.INVALID;

    public Chess(ChessLocation location) {
        mLocation = location;
    }

    public ChessLocation getLocation() {
        return mLocation;
    }

    public ChessColor getColor() {
        return mColor;
    }

    public void setColor(ChessColor color) {
        mColor = color;
    }

    @Override
    public void onDraw(Canvas canvas, Paint paint) {
        if (mColor != ChessColor.INVALID) {
            paint.setColor(mColor == ChessColor.BLACK ? Color.BLACK : Color.WHITE);
            // x comes from the column and y from the row. The centre sits half a unit in, and a
            // radius of 0.42 leaves 0.08 of a square free on each side.
            canvas.drawCircle(mLocation.getCol() + 0.5f, mLocation.getRow() + 0.5f, 0.42f, paint);
        }
    }
}

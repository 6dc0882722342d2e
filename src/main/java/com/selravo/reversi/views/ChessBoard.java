/*
 * Draws the board and turns touches into drops. It owns the 64 Chess squares, which ChessRule
 * reads and colours through getChess and getChesses, and it forwards a finger lifted over a square
 * to the attached rule's dropChess. ChessRule calls invalidate after each drop, which leads back
 * to onDraw.
 */
package com.selravo.reversi.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import com.selravo.reversi.game.ChessLocation;
import com.selravo.reversi.game.ChessRule;

import java.util.ArrayList;
import java.util.List;

/**
 * The 8x8 board. A tap on a square is handed to the rule as the player's drop.
 */
public class ChessBoard extends View {

    public static final int SIZE = 8;

    /**
     * Filled row by row in the constructor, so the square at (row, col) sits at index row * SIZE +
     * col.
     */
    private final List<Chess> mChesses = new ArrayList<>();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Null until ChessRule's constructor attaches itself; taps are ignored until then.
     */
    private ChessRule mChessRule;

    public ChessBoard(Context context) {
        super(context);
        for (int row = 0; row < SIZE; row++) {
            for (int col = 0; col < SIZE; col++) {
                mChesses.add(new Chess(new ChessLocation(row, col)));
            }
        }
    }

    /**
     * The chesses row by row, from the top left.
     */
    public List<Chess> getChesses() {
        return mChesses;
    }

    /**
     * Returns null outside the board.
     */
    public Chess getChess(int row, int col) {
        // Example: (2,3) gives index 2 * 8 + 3 = 19. (8,0) or (-1,0) gives null, which closedRun
        // reads as the edge of the board.
        return row >= 0 && row < SIZE && col >= 0 && col < SIZE ? mChesses.get(row * SIZE + col) : null;
    }

    public void setChessRule(ChessRule chessRule) {
        mChessRule = chessRule;
    }

    private float getCellSize() {
        // The board stays square and fits the shorter side: a 480 by 800 view gives cells of 60.
        return Math.min(getWidth(), getHeight()) / (float) SIZE;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // After this, one drawing unit is one cell, so the coordinates below and in Chess.onDraw
        // count in squares.
        canvas.scale(getCellSize(), getCellSize());
        mPaint.setColor(0xFF2E7D32);
        canvas.drawRect(0, 0, SIZE, SIZE, mPaint);
        mPaint.setColor(Color.BLACK);
        mPaint.setStrokeWidth(0.03f);
        // i runs up to SIZE inclusive, giving 9 lines each way so the outer edge is closed too.
        for (int i = 0; i <= SIZE; i++) {
            canvas.drawLine(i, 0, i, SIZE, mPaint);
            canvas.drawLine(0, i, SIZE, i, mPaint);
        }
        for (final Chess chess : mChesses) {
            chess.onDraw(canvas, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && mChessRule != null) {
            // Rows follow y and columns follow x: with cells of 60, a lift at (200, 130) gives row
            // 2, column 3. In the strip beyond the square board, the index reaches 8 or more and
            // getChess returns null.
            final Chess chess = getChess((int) (event.getY() / getCellSize()), (int) (event.getX() / getCellSize()));
            if (chess != null) {
                mChessRule.dropChess(chess.getLocation());
            }
        }
        // Returning true for ACTION_DOWN is what makes the view receive the later ACTION_UP of the
        // same gesture.
        return true;
    }
}

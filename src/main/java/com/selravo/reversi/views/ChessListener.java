/*
 * Callback contract reporting a dropped piece's color, a draw, or game over with both scores.
 */
package com.selravo.reversi.views;

public interface ChessListener {
    void onChessDropped(Chess.ChessColor color);
    void onDraw();
    void onGameOver(int blackScore, int whiteScore);
}

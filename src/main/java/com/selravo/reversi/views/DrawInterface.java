/*
 * Contract for objects that draw themselves onto an Android Canvas using a caller-supplied Paint.
 */
package com.selravo.reversi.views;

import android.graphics.Canvas;
import android.graphics.Paint;

public interface DrawInterface {
    void onDraw(Canvas canvas, Paint paint);
}

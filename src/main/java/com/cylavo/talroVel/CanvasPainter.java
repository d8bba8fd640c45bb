package com.cylavo.talroVel;

import android.graphics.Canvas;

/**
 * Package-private, so only engine classes can implement it.
 */
interface CanvasPainter {
    /**
     * Draws this object on the canvas given
     *
     * @param pCanvas the canvas to draw on
     */
    public void paint(Canvas pCanvas);
}

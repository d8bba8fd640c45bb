/*
 * Contract for scene objects: per-frame calc, feedback and draw, validity check, teardown and an
 * ordinal used for ordering.
 */
package com.cylavo.talroVel;

import android.graphics.Canvas;

public interface GameObject {

    /**
     * @param pCanvas 画布
     */
    public void draw(Canvas pCanvas);

    public void calc();

    public void feedback();

    public void destroy();

    public boolean isValid();

    public int ordinal();
}

package com.cylavo.talroVel;

import android.view.MotionEvent;

/**
 * Processes touchscreen events.
 */
public interface TouchListener
{

    /**
     * Called on a touch in the screen.
     *
     * @param e
     * @return true if the event is handled and seen.
     */
    public boolean onTouch( MotionEvent e );

}

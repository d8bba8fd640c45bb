/*
 * Answers every touch with its touchable flag, which starts false.
 */
package com.cylavo.talroVel;

import android.view.MotionEvent;

class TouchableFlag implements TouchListener {
	private boolean touchable;

	@Override
	public boolean onTouch(MotionEvent event) {
		return touchable;
	}
}

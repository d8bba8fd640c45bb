/*
 * Turns a promote button code into a posted task: CANCEL dismisses the frame, DOWNLOAD opens the
 * market, and other codes are ignored.
 */
package talroVel.module.promote;

import com.cylavo.talroVel.IntCallback;

class PromoteClickListener extends IntCallback {
	final PromoteFrame frame;
	
	PromoteClickListener(PromoteFrame frame) {
		this.frame = frame;
	}
	
	@Override
	public void onResult(int i) {
		switch (i) {
		case PromoteFrame.CANCEL:
			frame.mGame.postTask(new DismissAction(this));
			break;
		case PromoteFrame.DOWNLOAD:
			frame.mGame.postTask(new GoToMarketAction(this));
			break;
		}
	}
}

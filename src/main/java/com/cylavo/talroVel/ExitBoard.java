/*
 * Board that pauses the game once it has appeared, and on destroy removes its touch listener and
 * re-enables the back key.
 */
package com.cylavo.talroVel;

public class ExitBoard extends Board {

	private TouchableFlag exitTouch;

	@Override
	protected void onAppeared() {
		this.mGame.pause();
	}

	@Override
	public void destroy() {
		this.mGame.removeTouchListener(exitTouch);
		mGame.getActivity().enableBackKey();
		super.destroy();
	}

	enum Type implements LayerType {
		Background,
		Text,
		Button
	}
}

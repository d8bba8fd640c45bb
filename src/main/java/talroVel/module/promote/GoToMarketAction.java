package talroVel.module.promote;

import talroVel.module.Redirect;

/**
 * GoToMarketAction represents an action to go to market for downloading
 * associated APP.
 * 
 */
class GoToMarketAction implements Runnable {
	final PromoteClickListener handler;
	
	GoToMarketAction(PromoteClickListener handler) {
		this.handler = handler;
	}
	
	@Override
	public void run() {
		// Opens the market for this app id, then starts the exit animation.
		Redirect.goToMarket(handler.frame.mGame, handler.frame.appInfo.getId());
		handler.frame.animate.setState(Animate.State.OUT);
	}
}

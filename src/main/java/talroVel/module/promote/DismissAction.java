package talroVel.module.promote;

/**
 * DismissAction closes the promote frame by starting its exit animation.
 * 
 */
class DismissAction implements Runnable {
	
	final PromoteClickListener handler;
	
	DismissAction(PromoteClickListener handler) {
		this.handler = handler;
	}
	
	@Override
	public void run() {
		// Only starts the OUT animation; removal of the frame is left to Animate.
		handler.frame.animate.setState(Animate.State.OUT);
	}
}

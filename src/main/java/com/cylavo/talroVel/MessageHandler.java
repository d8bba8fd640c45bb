/*
 * Handler that passes each message to the activity to process, then tells the activity it was
 * handled.
 */
package com.cylavo.talroVel;

import android.os.Handler;
import android.os.Message;

class MessageHandler extends Handler {
	final BasicActivity activity;
	
	MessageHandler(BasicActivity activity) {
		this.activity = activity;
	}

	@Override
	public synchronized void handleMessage(Message message) {
		activity.processMessage(message);
		activity.onMessageHandled(message);
	}
}

/*
 * A Handler that reports one finished RequestController to its ControllerListener. It calls
 * onFailure with the stored exception when hasError was set, and onSuccess otherwise.
 */
package com.ixsatro.client.android.core.controller;

import android.os.Handler;
import android.os.Message;

class CallbackNotifier extends Handler {
        final RequestController request;
        private final ControllerListener callback;
        private final Exception error;
        private final boolean hasError;
        public CallbackNotifier(RequestController requestTemp, ControllerListener callbackTemp, boolean hasErrorTemp, Exception errorTemp) {
            this.request = requestTemp;
            this.callback = callbackTemp;
            this.error = errorTemp;
            this.hasError = hasErrorTemp;
        }
        @Override
        public void handleMessage(Message msg) {
        	// The outcome is fixed when the object is built; the message's content plays no part
        	// in it.
        	if (this.hasError) {

                this.callback.onFailure(this.request, this.error);

        	}
        	
        	else {

                callback.onSuccess(this.request);

        	}
        	
        }


    }

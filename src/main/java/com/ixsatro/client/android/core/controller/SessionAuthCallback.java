package com.ixsatro.client.android.core.controller;

import com.ixsatro.client.android.core.util.Logger;

/**
 * Both methods act on the request given at construction, not their argument, and both clear its
 * pendingSessionAuth.
 */
class SessionAuthCallback implements ControllerListener {

        SessionAuthCallback(RequestController req) {
            this.request = req;
        }

        @Override
        public void onSuccess(RequestController req) {
            ((RequestController) this.request).pendingSessionAuth = null;
        }

        @Override
        public void onFailure(RequestController _request, Exception error) {
            Logger.log("RequestController", "Session authentication failed, failing _request");

            // A cached request is left alone on failure. Otherwise it is failed and handed to its
            // dispatcher as complete.
            if (!((RequestController) this.request).params.isCached()) {
                ((RequestController) this.request).params.fail(error);
                ((RequestController) this.request).params.getDispatcher().complete(((RequestController) this.request).params);
            }
            ((RequestController) this.request).pendingSessionAuth = null;
        }
        final RequestController request;
    }

/*
 * Listens for a session authentication started on behalf of a RequestController. Either way it
 * clears that controller's pendingSessionAuth; on failure it also fails and completes the waiting
 * request unless it is cached.
 */
package com.ixsatro.client.android.core.controller;

import com.ixsatro.client.android.core.util.Logger;

class SessionAuthCallback implements ControllerListener {

        SessionAuthCallback(RequestController req) {
            this.request = req;
        }

        @Override
        public void onSuccess(RequestController controller) {
            // The controller argument is ignored; the request stored at construction is the one
            // updated.
            this.request.pendingSessionAuth = null;
        }

        @Override
        public void onFailure(RequestController controller, Exception error) {
            Logger.log("RequestController", "Session authentication failed, failing request");

            // A cached request is left untouched. Only an uncached one is marked failed and handed
            // to its dispatcher's complete.
            if (!this.request.params.isCached()) {
                this.request.params.fail(error);
                this.request.params.getDispatcher().complete(this.request.params);
            }
            this.request.pendingSessionAuth = null;
        }
        final RequestController request;
    }

/*
 * POSTs a copy of a message to the server. The path is under the controller's game when one with
 * an id is set, and directly under the controller's user otherwise.
 */
package com.ixsatro.client.android.core.controller;

import com.ixsatro.client.android.core.model.Message;
import com.ixsatro.client.android.core.server.RequestDispatcher;
import com.ixsatro.client.android.core.server.Request;
import com.ixsatro.client.android.core.server.RequestMethod;

import org.json.JSONException;
import org.json.JSONObject;

class SendMessageRequest extends Request {
    final MessageController context;
    private final Message message;

    public SendMessageRequest(MessageController ctx, Message msg, RequestDispatcher disp) {
        super(disp);
        context = ctx;
        // The request keeps the object returned by msg.copy(), not the caller's message.
        message = msg.copy();
    }

    @Override
    public String getUrl() {
        String id = null;
        // The game path is used only when the controller has a client and that client's id is
        // non-null, e.g. client g1 and user u1 give /service/games/g1/users/u1/message.
        if (context.getClient() != null) id = context.getClient().getId();
        if (id != null) return String.format("/service/games/%s/users/%s/message", id, context.getUser().getId());
        else return String.format("/service/users/%s/message", context.getUser().getId());
    }

    @Override
    public JSONObject getParams() {
        try {
            JSONObject res = new JSONObject();
            // The message JSON is nested under a single message key.
            res.put("message", message.toJson());
            return res;
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public RequestMethod getMethod() {
        return RequestMethod.POST;
    }
}

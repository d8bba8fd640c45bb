/*
 * Authenticates the session with the server and applies the reply. authenticate marks the session
 * AUTHENTICATING, starts registration through a lazily created DeviceRegistrar if the device has
 * no id, and sends a SessionAuthRequest. handleResponse reads the user from the reply, marks it
 * authenticated, saves its social provider data and picks a tier of preset money amounts from its
 * balance before setting the session AUTHENTICATED. A reply with a bad status or no user sets the
 * session FAILED, which makes the next authenticate clear the device UUID.
 */
package com.ixsatro.client.android.core.controller;

import com.ixsatro.client.android.core.model.Device;
import com.ixsatro.client.android.core.model.Money;
import com.ixsatro.client.android.core.model.Session;
import com.ixsatro.client.android.core.model.Session.State;
import com.ixsatro.client.android.core.model.SocialProvider;
import com.ixsatro.client.android.core.model.User;
import com.ixsatro.client.android.core.server.Request;
import com.ixsatro.client.android.core.server.ServerResponse;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class ProviderLoader extends RequestController {

    /**
     * Created by the first authenticate call that finds a device without an id, then reused by
     * later calls.
     */
    DeviceRegistrar registrar;

    /**
     * Callback handed to the DeviceRegistrar, built around this loader.
     */
    private final ControllerListener handler = new AuthCallback(this);

    ProviderLoader(Session session, ControllerListener listener) {
        super(session, listener, false);
    }

    /**
     * Compares the balance against 10000 and 100000 in its own currency, each test strictly less
     * than: 9999 gives the low tier, 10000 the mid tier, and 100000 or more the high tier.
     */
    private List amountsFor(Money balance) {
        String code = balance.getCurrency();
        if (balance.compareTo(new Money(code, new BigDecimal(10000))) < 0)
            return lowTierAmounts(code);
        if (balance.compareTo(new Money(code, new BigDecimal(100000))) < 0)
            return midTierAmounts(code);
        return highTierAmounts(code);
    }

    /**
     * Six amounts from 100 to 5000; the tiers overlap, so some amounts appear in more than one
     * list.
     */
    private List lowTierAmounts(String code) {
        List res = new ArrayList();
        res.add(new Money(code, new BigDecimal(100)));
        res.add(new Money(code, new BigDecimal(200)));
        res.add(new Money(code, new BigDecimal(500)));
        res.add(new Money(code, new BigDecimal(1000)));
        res.add(new Money(code, new BigDecimal(2000)));
        res.add(new Money(code, new BigDecimal(5000)));
        return res;
    }

    private List highTierAmounts(String code) {
        List res = new ArrayList();
        res.add(new Money(code, new BigDecimal(1000)));
        res.add(new Money(code, new BigDecimal(2500)));
        res.add(new Money(code, new BigDecimal(5000)));
        res.add(new Money(code, new BigDecimal(10000)));
        res.add(new Money(code, new BigDecimal(50000)));
        res.add(new Money(code, new BigDecimal(100000)));
        return res;
    }

    private List midTierAmounts(String code) {
        List res = new ArrayList();
        res.add(new Money(code, new BigDecimal(500)));
        res.add(new Money(code, new BigDecimal(1000)));
        res.add(new Money(code, new BigDecimal(2500)));
        res.add(new Money(code, new BigDecimal(5000)));
        res.add(new Money(code, new BigDecimal(10000)));
        res.add(new Money(code, new BigDecimal(20000)));
        return res;
    }

    /* (non-Javadoc)
     * @see com.ixsatro.client.android.core.controller.RequestController#onResponse(com.ixsatro.client.android.core.server.Request, com.ixsatro.client.android.core.server.ServerResponse)
     */
    @Override
    boolean handleResponse(Request request, ServerResponse response) throws JSONException {
        try {
            Session session = getSession();
            int code = response.getStatusCode();
            JSONObject data = response.getObject();
            JSONObject userJson = data.optJSONObject(User.JSON_KEY);

            // By operator precedence this reads as (status is neither 200 nor 201) or (no user
            // object), so a 201 reply that carries a user succeeds.
            if (code != 200 && code != 201 || userJson == null) {
                session.setState(State.FAILED);
                throw new Exception("Session authentication request failed with status: " + code);
            }

            // The session's existing user object is updated in place rather than replaced, so
            // anything already holding it sees the new data.
            User user = session.getUser();
            user.readJson(userJson);
            user.setAuthenticated(true);
            SocialProvider.saveAll(user, userJson);
            // The amount tier depends on the balance just read into the user, so this must run
            // after user.readJson.
            session.setDevices(amountsFor(user.getBalance()));
            session.readJson(data);
            session.setState(State.AUTHENTICATED);
            return true;
        } catch (Throwable e) {
            // rethrow lets the Exception above, or any other Throwable, escape unwrapped even
            // though only JSONException is declared.
            throw rethrow(e);
        }
    }

    void authenticate() {
        Session session = getSession();
        Device dev = session.getDevice();
        // if session authentication failed, forget current device UUID
        if (session.getState() == State.FAILED) dev.setUuid(null);
        SessionAuthRequest authReq = new SessionAuthRequest(getDispatcher(), getAppKey(), dev);
        // The registrar is built only when the device still lacks an id, and kept for later calls.
        if (dev.getId() == null && registrar == null)
            registrar = new DeviceRegistrar(getSession(), handler);
        // Any request still in flight is cancelled before the state changes to AUTHENTICATING.
        cancel();
        session.setState(State.AUTHENTICATING);
        // Registration is started before the auth request is dispatched, and both are issued in
        // this call.
        if (dev.getId() == null) registrar.register();
        doRequest(authReq);
    }

    // Throws any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so no checked exception has to be declared; the
        // return type only lets callers write throw rethrow(e).
        throw (T) thrown;
    }
}

/*
 * Base for per-provider controllers that connect the session user to a social provider. create
 * builds the provider's controller class through its (Session, SocialProviderObserver) constructor
 * and attaches the provider. start records the activity. If the session is missing or
 * unauthenticated, it authenticates through a ProviderLoader, whose listener calls proceed on
 * success; otherwise it calls proceed directly. proceed notifies the observer when the user has a
 * linked account, and otherwise hands over to the subclass's onUnavailable.
 */
package com.ixsatro.client.android.core.controller;

import android.app.Activity;

import com.ixsatro.client.android.core.model.Session;
import com.ixsatro.client.android.core.model.SocialProvider;
import com.ixsatro.client.android.core.model.User;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public abstract class SocialProviderController {

	private SocialProvider provider;
	private Session session;
	private SocialProviderObserver observer;
	private Activity activity;

	private ControllerListener listener;
	private ProviderLoader loader;

	/**
	 * The constructor create() calls on the provider's controller class.
	 */
	protected SocialProviderController(Session session, SocialProviderObserver observer) {
		this.session = session;
		this.observer = observer;
	}

	public static SocialProviderController create(Session session, SocialProviderObserver observer, SocialProvider provider) {
		if ((observer == null) || (provider == null)) {
			throw new IllegalArgumentException("observer and provider argumetns must not be null");
		}

		// A null session falls back to the shared Session instance.
		if (session == null) {
			session = Session.getInstance();
		}
		assert session != null;

		Class controllerClass = provider.getProviderClass();
		if (controllerClass == null) {
			throw new IllegalArgumentException();
		}

		Constructor<? extends SocialProviderController> constructor = null;
		try {
			// getConstructor finds only public constructors. The provider class must declare a
			// public one taking exactly Session and SocialProviderObserver; otherwise the
			// NoSuchMethodException becomes an IllegalStateException.
			constructor = controllerClass.getConstructor(new Class[] { Session.class, SocialProviderObserver.class });
		} catch (SecurityException exception) {
			throw new IllegalStateException(exception);
		} catch (NoSuchMethodException exception) {
			throw new IllegalStateException(exception);
		}

		SocialProviderController instance = null;
		try {
			// Every reflective failure, including an exception thrown inside the subclass
			// constructor, surfaces as an IllegalStateException wrapping the cause.
			instance = (SocialProviderController) constructor.newInstance(new Object[] { session, observer });
		} catch (IllegalArgumentException exception) {
			throw new IllegalStateException(exception);
		} catch (InstantiationException exception) {
			throw new IllegalStateException(exception);
		} catch (IllegalAccessException exception) {
			throw new IllegalStateException(exception);
		} catch (InvocationTargetException exception) {
			throw new IllegalStateException(exception);
		}

		// The provider is set only after construction, so a subclass constructor sees
		// getProvider() return null.
		instance.setProvider(provider);
		return instance;
	}
	
	final void proceed() {
		// Depends on provider and session being set, as create guarantees; getUser reads the user
		// from the session.
		if (getProvider().hasLinkedAccount(getUser())) {
			getObserver().onProviderLoaded(this);
		} else {
			onUnavailable();
		}
	}
	
	protected abstract void onUnavailable();
	
	public final void start(android.app.Activity activity) {
		this.activity = activity;
		// A new listener is made on every start, but an existing loader is reused and keeps the
		// listener it was first built with.
		this.listener = new ProviderControllerListener(this);
		// When authentication is needed, proceed runs only later, after the loader reports success
		// to the listener.
		if ((getSession() == null) || (getSession().isAuthenticated() == false)) {
			if (loader == null) {
				loader = new ProviderLoader(getSession(), listener);
			}
			this.loader.authenticate();
		} else {
			proceed();
		}
	}
	
	private void setProvider(SocialProvider value) {
		this.provider = value;
	}

	protected SocialProviderObserver getObserver() {
		return this.observer;
	}

	protected Session getSession() {
		return this.session;
	}

	protected User getUser() {
		return this.session.getUser();
	}

	public SocialProvider getProvider() {
		return this.provider;
	}

	public enum UpdateMode {

		SUBMIT, LOAD
	}
}

package com.ixsatro.client.android.core.server;

import android.os.Handler;
import android.os.Looper;

import java.net.URI;
import java.util.LinkedList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

/**
 * Sends requests to the service one at a time, in the order they come, off the main thread, and
 * hands each result back on the main thread to the dispatcher of the request before the next one
 * is built and sent.
 *
 * A call is {"method", "url", "params"}; the service answers {"status", "body"}.
 */
public class Server {
	private final JsonRequest connection;
	/**
	 * finish and next run through this handler, so the queue and busy are only touched on the main
	 * thread.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * A single thread, so at most one call is on the wire at a time.
	 */
	private final ExecutorService executor = Executors.newSingleThreadExecutor();
	private final LinkedList<Request> queue = new LinkedList<Request>();
	private boolean busy;

	public Server(URI endpoint) {
		connection = new JsonRequest(endpoint);
	}

	/**
	 * Takes the request over; from now on it is executing. Call on the main thread.
	 */
	public void execute(Request request) {
		request.execute();
		queue.add(request);
		// When a request is already running, its finish picks this one up from the queue.
		if (!busy)
			next();
	}

	/**
	 * Drops the waiting requests and stops sending.
	 */
	public void shutdown() {
		queue.clear();
		executor.shutdownNow();
	}

	private void next() {
		// An empty queue ends the chain and clears busy, so the next execute starts sending again.
		final Request request = queue.poll();
		if (request == null) {
			busy = false;
			return;
		}
		// cancelled or failed while it waited
		if (request.isFinished()) {
			// Called directly, so each finished request in a row adds one stack frame.
			next();
			return;
		}
		// Set before the hand-off so an execute in the meantime only queues.
		busy = true;
		final String call;
		try {
			JSONObject json = new JSONObject();
			json.put("method", request.getMethod().name());
			json.put("url", request.getUrl());
			json.put("params", request.getParams());
			// Built on the main thread from the request as it is now.
			call = json.toString();
		} catch (Exception e) {
			// A request that cannot be encoded fails without being sent; finish still moves the
			// queue on.
			finish(request, null, e);
			return;
		}
		executor.execute(new Runnable() {
			@Override
			public void run() {
				ServerResponse response = null;
				Exception error = null;
				try {
					// Runs on the executor thread.
					String reply = connection.executeEncrypted(connection.createPost(), call);
					JSONObject json = new JSONObject(reply);
					// A missing "body" gives null; a missing "status" fails the call.
					response = new ServerResponse(json.opt("body"), reply, json.getInt("status"), null);
				} catch (Exception e) {
					error = e;
				}
				final ServerResponse result = response;
				final Exception failure = error;
				// The result goes back to the main thread, where finish runs.
				handler.post(new Runnable() {
					@Override
					public void run() {
						finish(request, result, failure);
					}
				});
			}
		});
	}

	/**
	 * A request cancelled or failed while it was sent has been dealt with already.
	 */
	private void finish(Request request, ServerResponse response, Exception error) {
		// Completes or fails it only once.
		if (!request.isFinished()) {
			if (error == null)
				request.complete(response);
			else
				request.fail(error);
			request.getDispatcher().complete(request);
		}
		// after what the dispatcher handed on, so a request failed by it is skipped
		handler.post(new Runnable() {
			@Override
			public void run() {
				next();
			}
		});
	}
}

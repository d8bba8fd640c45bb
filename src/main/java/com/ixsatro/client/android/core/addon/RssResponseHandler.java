/*
 * HttpClient response handler that turns a response body into the item list parsed by the task's
 * feed.parseFeed from the entity's content stream.
 */
package com.ixsatro.client.android.core.addon;

import java.io.IOException;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ResponseHandler;

class RssResponseHandler implements ResponseHandler {
	final RssFetchTask task;
	
	RssResponseHandler(RssFetchTask task) {
		this.task = task;
	}
	
	public List readFeed(HttpResponse response) throws IOException {
		HttpEntity entity = response.getEntity();
		// A response with no entity yields null rather than an exception.
		return (entity != null) ? task.feed.parseFeed(entity.getContent()) : null;
	}

	public Object handleResponse(HttpResponse response) throws IOException {
		return readFeed(response);
	}
}

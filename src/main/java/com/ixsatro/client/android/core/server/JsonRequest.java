package com.ixsatro.client.android.core.server;

import java.io.IOException;
import java.net.URI;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

/**
 * The connection to the service's endpoint: every call is a POST of a JSON body to one URI.
 */
public class JsonRequest {
	private final URI uri;
	/**
	 * One client serves every post made through this connection.
	 */
	private final HttpClient client = new DefaultHttpClient();

	public JsonRequest(URI uri) {
		this.uri = uri;
	}

	/**
	 * createPost sets this header, so a subclass can change the type for every post.
	 */
	protected String getContentType() {
		return "application/json";
	}

	/**
	 * A new post for each call; postBytes sets its body.
	 */
	HttpPost createPost() {
		HttpPost post = new HttpPost(uri);
		post.setHeader("Content-Type", getContentType());
		return post;
	}

	/**
	 * Sends the body and gives back the reply's body.
	 */
	String executeEncrypted(HttpPost post, String requestBody) throws IOException {
		// UTF-8 both ways; the reply is decoded as UTF-8 whatever charset it declares.
		return new String(postBytes(post, requestBody.getBytes("UTF-8")), "UTF-8");
	}

	byte[] postBytes(HttpPost post, byte[] body) throws IOException {
		post.setEntity(new ByteArrayEntity(body));
		// The status is not checked, so any reply's body comes back; only a failed exchange
		// throws.
		HttpResponse response = client.execute(post);
		return EntityUtils.toByteArray(response.getEntity());
	}
}

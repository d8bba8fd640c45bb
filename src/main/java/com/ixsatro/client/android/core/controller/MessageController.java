package com.ixsatro.client.android.core.controller;

import com.ixsatro.client.android.core.model.Message;
import com.ixsatro.client.android.core.model.Receiver;
import com.ixsatro.client.android.core.model.ReceiverProvider;
import com.ixsatro.client.android.core.model.Selectable;
import com.ixsatro.client.android.core.model.Session;
import com.ixsatro.client.android.core.model.SocialProvider;
import com.ixsatro.client.android.core.server.Request;
import com.ixsatro.client.android.core.server.ServerResponse;

import java.util.Iterator;
import java.util.List;

/**
 * Provides the ability to send system messages and recommendations.
 *
 */
public class MessageController extends RequestController {
	public static final Object ASSIGN_TYPE = new InvitationProvider();

	public static final Object REVIEW_TYPE = new EmailProvider();

	public static final Object PUBLISH_TYPE = new SystemProvider();

	public static final Object REPORT_TYPE = new UserIdentityFilter();
	
	/**
	 * These ordinals are the values setType accepts. Reordering Message.Type changes them.
	 */
	public static final int abuseReportType = Message.Type.ABUSE_REPORT.ordinal();

	public static final int recommendationType = Message.Type.RECOMMENDATION.ordinal();

	public static final int targetInferredType = Message.Type.TARGET_INFERRED.ordinal();

	private final Message message;

	/**
	 * Instantiates and initializes a new instance of the class.
	 */
	public MessageController(ControllerListener listener) {
		this(null, listener);
	}

	/**
	 * Instantiates and initializes a new instance of the class.
	 */
	public MessageController(Session session,
			ControllerListener listener) {
		super(session, listener, false);
		message = new Message();
	}

	/**
	 * Specifies the message type as the ordinal of a message type, for example {@link #recommendationType} or {@link #abuseReportType}.
	 */
	public void setType(int type) {
		// An ordinal outside Message.Type throws ArrayIndexOutOfBoundsException, and the type is
		// left unchanged.
		message.setType(Message.Type.values()[type]);
	}

	/**
	 * Specifies the message content. The object must be an enabled {@link Selectable}.
	 */
	public void setTarget(Object content) {
		// Null, non-Selectable and disabled objects are rejected before anything is stored, so a
		// failed call keeps the previous target.
		if ((content == null) || !(content instanceof Selectable))
			throw new IllegalArgumentException("invalid target object");
		Selectable item = (Selectable) content;
		if (!item.isEnabled())
			throw new IllegalArgumentException("invalid target state");
		message.setTarget(item);
	}

	/**
	 * Adds a group of recipients, resolved by the given receiver provider from <i>recipients</i>.
	 */
	public void addRecipients(Object key, Object... recipients) {
		if ((key == null) || !(key instanceof ReceiverProvider))
			throw new IllegalArgumentException("invalid receiver");
		ReceiverProvider provider = (ReceiverProvider) key;
		String arr[] = provider.toIdArray(recipients);
		// The provider signals unusable recipients with null. Each successful call appends another
		// receiver group and replaces none.
		if (arr == null)
			throw new IllegalArgumentException("invalid users");
		message.addReceiver(new Receiver(provider, arr));
	}

	/**
	 * Sets the message text.
	 */
	public void setText(String content) {
		message.setText(content);
	}

	/**
	 * Executes when the server completes the request. If the server fails the request, this method throws an exception.
	 */
	@Override
	boolean handleResponse(Request request, ServerResponse response) throws RequestControllerException {
		// Only 201 counts as success. Any other status, including 200, ends in an exception.
		if (response.getStatusCode() != 201) {
			RequestControllerException e = RequestControllerException
					.fromResponse(response);
			// Error 110 lists disconnected providers. Each is cleared for the current user before
			// the same exception is rethrown.
			if (e.getErrorCode() == RequestControllerException.CODE_SOCIAL_PROVIDER_DISCONNECTED) {
				// clear every social provider the server reports as disconnected
				List list = (List) e.getUserInfo()
						.get(RequestControllerException.INFO_KEY_DISCONNECTED_PROVIDER_IDENTIFIERS);
				Iterator itr = list.iterator();
				while (itr.hasNext()) {
					String s = (String) itr.next();
					SocialProvider.findByName(s).clear(getUser());
				}

			}
			throw e;
		} else {
			return true;
		}
	}

	/**
	 * Returns the message target.
	 */
	public Object getContent() {
		return message.getTarget();
	}

	/**
	 * Indicates whether the message is valid for submission.
	 */
	public boolean isValid() {
		// A message needs a target and at least one receiver group.
		if (getContent() == null || message.getReceivers().isEmpty()) {
			return false;
		}
		Iterator itr = message.getReceivers().iterator();
		// True only when every group's provider is available for this session. The first
		// unavailable one makes the result false.
		do {
			if (!itr.hasNext()) {
				return true;
			}
		} while (((Receiver) itr.next()).getProvider().isConnected(
				getSession()));
		return false;
	}

	/**
	 * Sends the message to its receivers. If the message is not valid for submission,
	 * this method throws an exception and the request does not execute.
	 */
	public void submit() {
		if (!isValid()) {
			throw new IllegalStateException("submitting is not allowed");
		} else {
			// Validation comes first, so an invalid message never reaches prepareRequest or the
			// server.
			cancel();
			doRequest(new SendMessageRequest(this, message, getDispatcher()));
			return;
		}
	}
}

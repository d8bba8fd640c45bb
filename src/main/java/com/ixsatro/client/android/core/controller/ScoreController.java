/*
 * Builds score requests against the scores URL of the session's game, and on a completed GET
 * replaces the held board with the parsed scores. Both submit and loadScores go through doRequest,
 * so only the one sent last reaches the listener. A load followed by a submit before the load
 * completes never updates the board.
 */
package com.ixsatro.client.android.core.controller;

import com.ixsatro.client.android.core.model.Score;
import com.ixsatro.client.android.core.server.Request;
import com.ixsatro.client.android.core.server.RequestMethod;
import com.ixsatro.client.android.core.server.ServerResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Submits the session user's scores to the game's leaderboards and loads a leaderboard, best
 * first. A mode is a board: 0 for the total, n for level n.
 */
public class ScoreController extends RequestController {
	/**
	 * Boards are read 25 entries at a time, always from offset 0, so only the top 25 are fetched.
	 */
	private static final int PAGE = 25;

	private List<Score> scores = Collections.emptyList();

	public ScoreController(ControllerListener listener) {
		super(null, listener, false);
	}

	public void submit(final double result, final int mode) {
		doRequest(new ScoreRequest(RequestMethod.POST) {
			@Override
			public JSONObject getParams() {
				try {
					// The user id is read from the session when these parameters are built, not at
					// the submit call.
					return new JSONObject().put(Score.JSON_KEY, new JSONObject().put("result", result)
							.put("mode", mode).put("user_id", getSessionUser().getId()));
				} catch (JSONException e) {
					throw new IllegalStateException("Invalid score", e);
				}
			}
		});
	}

	public void loadScores(final int mode) {
		doRequest(new ScoreRequest(RequestMethod.GET) {
			@Override
			public JSONObject getParams() {
				try {
					return new JSONObject().put("mode", mode).put("offset", 0).put("per_page", PAGE);
				} catch (JSONException e) {
					throw new IllegalStateException(e);
				}
			}
		});
	}

	/** The leaderboard loaded last. */
	public List<Score> getScores() {
		return scores;
	}

	@Override
	boolean handleResponse(Request request, ServerResponse response) throws Exception {
		// An error response becomes the thrown failure; a null result lets the answer go on.
		RequestControllerException error = RequestControllerException.fromResponse(response);
		if (error != null)
			throw error;
		// Only loads change the board; a submit succeeds without touching it. Each array entry
		// wraps its score under the score key.
		if (request.getMethod() == RequestMethod.GET) {
			List<Score> board = new ArrayList<Score>();
			JSONArray list = response.getArray();
			for (int i = 0; i < list.length(); i++)
				board.add(new Score(list.getJSONObject(i).getJSONObject(Score.JSON_KEY)));
			// The board is swapped whole, so a list got earlier from getScores stays as it was.
			scores = Collections.unmodifiableList(board);
		}
		return true;
	}

	private abstract class ScoreRequest extends Request {
		private final RequestMethod method;

		ScoreRequest(RequestMethod method) {
			super(ScoreController.this.getDispatcher());
			this.method = method;
		}

		@Override
		public String getUrl() {
			return String.format("/service/games/%s/scores", getClient().getId());
		}

		@Override
		public RequestMethod getMethod() {
			return method;
		}
	}
}

/*
 * Passes a load task's result back to its AchievementManager: on success it fills in missing
 * target data and applies the result data; on failure it forwards the error to the owner's
 * listener.
 */
package com.ixsatro.client.android.core.controller;

import com.ixsatro.client.android.core.model.LoadResult;

class ResultCallback implements ControllerListener {
	final AchievementManager owner;

	ResultCallback(AchievementManager owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess(RequestController controller) {
		// The cast requires the controller to be a LoadTask.
		LoadResult result = ((LoadTask) controller).getResult();

		if (owner.target != null) {
			if (owner.target.getData() == null) {
				// fill in the data from the result if it is still missing
				owner.target.setData(result.getData());
			}
		}

		owner.applyData(result.getData());
	}

	@Override
	public void onFailure(RequestController controller, Exception exception) {
		owner.getListener()
		.onFailure(owner, exception);
	}
}

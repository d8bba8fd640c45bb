/*
 * Forwards a controller's success and failure to the listener of the owning TaskOwner, passing the
 * owner itself as the controller.
 */
package com.ixsatro.client.android.core.controller;

class TaskListenerAdapter implements BuddyChangeListener {
	final TaskOwner owner;

	TaskListenerAdapter(TaskOwner owner) {
		this.owner = owner;
	}

	/**
	 * Buddy add, remove and update events are not expected here, so each throws
	 * IllegalStateException.
	 */
	@Override
	public void onBuddyAdded(BuddyRecord buddy) {
		throw new IllegalStateException();
	}

	@Override
	public void onSuccess(RequestController controller) {
		owner.getListener().onSuccess(owner);
	}

	@Override
	public void onFailure(RequestController controller, Exception exception) {
		owner.getListener().onFailure(owner, exception);
	}

	@Override
	public void onBuddyRemoved(BuddyRecord buddy) {
		throw new IllegalStateException();
	}

	@Override
	public void onBuddyUpdated(BuddyRecord buddy) {
		throw new IllegalStateException();
	}
}

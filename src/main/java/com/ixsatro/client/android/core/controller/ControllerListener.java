package com.ixsatro.client.android.core.controller;

/**
 * Interface which should be implemented by anyone wanting to react on controller responses.
 * 
 */
public interface ControllerListener {
    /**
     * Called when the operation has succeeded. The controller which is passed to the
     * callback should be used to obtain the actual result
     * 
     * @param controller
     *            The controller which was used to obtain the result
     */
    public void onSuccess(RequestController controller);

    /**
     * Called when the operation has failed. You should use the controller to further
     * analyze the error
     * 
     * @param controller
     *            The controller used to perform the operation
     * @param exc
     *            The exception that was thrown during the operation
     */
    public void onFailure(RequestController controller, Exception exc);
}

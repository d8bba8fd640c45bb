/*
 * Callback that receives a single int result through onResult.
 */
package com.cylavo.talroVel;

public abstract class IntCallback {

	public abstract void onResult(int result);
}

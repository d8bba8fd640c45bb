package com.ixsatro.client.android.core.model;

/**
 * Data a load task loaded.
 */
public class LoadResult {
	private Object data;

	public Object getData() {
		return data;
	}

	/**
	 * Holds any object; readers cast it back.
	 */
	public void setData(Object data) {
		this.data = data;
	}
}

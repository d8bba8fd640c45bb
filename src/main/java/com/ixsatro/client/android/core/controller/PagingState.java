package com.ixsatro.client.android.core.controller;

import java.util.Collections;
import java.util.List;

/**
 * One page of a list: where it starts, how long a page is, and what it holds. A full page may
 * have more after it; a page size of 0 means the list comes whole.
 */
class PagingState {
	private int offset = 0;
	private int pageSize = 10;
	private List items = Collections.emptyList();

	void setOffset(int offset) {
		this.offset = offset;
	}

	int getPageSize() {
		return pageSize;
	}

	void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	void reset() {
		offset = 0;
		items = Collections.emptyList();
	}

	void setItems(List items) {
		this.items = items;
	}

	List getItems() {
		return items;
	}

	boolean hasOffset() {
		// A page size of 0 means there is no paging.
		return pageSize > 0;
	}

	boolean hasNext() {
		// A full page may have more after it. With a page size of 10, 10 items give true and 9
		// give false.
		return hasOffset() && items.size() >= pageSize;
	}

	boolean hasPrevious() {
		return offset > 0;
	}

	int getNextOffset() {
		return offset + pageSize;
	}

	int getPreviousOffset() {
		// Clamped at the start: an offset of 5 with a page size of 10 gives 0.
		return Math.max(0, offset - pageSize);
	}
}

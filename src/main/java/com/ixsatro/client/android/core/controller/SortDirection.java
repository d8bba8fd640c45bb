package com.ixsatro.client.android.core.controller;

/**
 * Sort directions.
 *
 */
enum SortDirection {
	ASCENDING("ASC"),
	DESCENDING("DESC");

	private final String value;

	private SortDirection(String value) {
		this.value = value;
	}

    /**
     * Converts the enumerated value into a string.
     */
    @Override
    public String toString() {
        // The wire token, not the constant name: DESCENDING gives "DESC", while name() still gives
        // "DESCENDING".
        return value;
    }
}

package com.ixsatro.client.android.core.controller;

/**
 * Sort directives for search results.
 *
 */
class OrderClause {
	private final String column;

	private final SortDirection direction;

    /**
     * Instantiates and initializes a new instance of the class.
     */
    public OrderClause(String column, SortDirection direction) {
    	this.column = column;
    	this.direction = direction;
    }

    /**
     * Returns the name of the column on which to order.
     */
    public String getColumn() {
        return column;
    }

    /**
     * Returns the order directive.
     */
    public String getDirection() {
        // Yields the wire token "ASC" or "DESC". A null direction is accepted by the constructor
        // and fails only here.
        return direction.toString();
    }
}

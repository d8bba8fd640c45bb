/*
 * A currency name paired with a decimal amount; ordering compares only the amounts, and the
 * currency is not checked.
 */
package com.ixsatro.client.android.core.model;

import java.math.BigDecimal;

public class Money implements Comparable<Money> {
	private final String currency;
	private final BigDecimal amount;

	public Money(String currency, BigDecimal amount) {
		this.currency = currency;
		this.amount = amount;
	}

	public String getCurrency() {
		return currency;
	}

	@Override
	public int compareTo(Money other) {
		// BigDecimal.compareTo ranks 1.0 and 1.00 as equal.
		return amount.compareTo(other.amount);
	}
}

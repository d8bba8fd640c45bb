package com.ixsatro.client.android.core.controller;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public enum AddressBook$HashAlgorithm {

	SHA1("SHA1"), MD5("MD5");

	private final String algorithmName;

	/**
	 * An unavailable algorithm is turned into an unchecked exception.
	 */
	final MessageDigest createDigest() {
		try {
			return MessageDigest.getInstance(algorithmName);
		} catch (NoSuchAlgorithmException exception) {
			throw new IllegalStateException("Failed to create a MessageDigest");
		}
	}

	private AddressBook$HashAlgorithm(String algorithmName) {
		this.algorithmName = algorithmName;
	}
}

/*
 * Collects hashes of the email addresses stored in the device contacts. getHashes queries the
 * contacts provider and normalizes each address. It digests the address with the chosen algorithm
 * and an optional salt, then stores a fresh list of encoded hashes. The digest is created lazily
 * and discarded whenever setAlgorithm switches algorithms. getInstance lazily creates and then
 * reuses one instance, though the public constructor allows more.
 */
package com.ixsatro.client.android.core.controller;

import android.content.Context;
import android.database.Cursor;
import android.provider.Contacts.ContactMethods;

import com.ixsatro.client.android.core.util.ByteUtils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.security.NoSuchAlgorithmException;

class AddressBook {

	private static AddressBook instance = null;
	private static final String columns[] = { ContactMethods.DATA};

	private List hashes;
	private HashAlgorithm algorithm;
	private MessageDigest digest;
	private String salt;

	public AddressBook() {
		super();
		setAlgorithm(HashAlgorithm.SHA1);
	}

	public static AddressBook getInstance() {
		if (instance == null) { instance = new AddressBook(); }
		return instance;
	}
	
	private String normalize(String text) {
		return text.trim().replaceAll("\t", "").toLowerCase();
	}

	private void refreshHashes(Context context) {
		hashEmails(context);
	}

	private void addHash(String string) {
		if (string == null) {
			throw new IllegalArgumentException();
		}
		// Resetting first keeps bytes from any earlier unfinished update out of this hash.
		digest.reset();
		try {
			digest.update(normalize(string).getBytes("UTF8"));
			// The salt bytes follow the address bytes, so the result is digest(normalize(email) +
			// salt); a null salt hashes the address alone.
			if (this.salt != null) {
				digest.update(this.salt.getBytes("UTF8"));
			}
		} catch (UnsupportedEncodingException exception) {
			throw new IllegalStateException("Unsupported encoding");
		}
		hashes.add(ByteUtils.encode(digest.digest()));
	}
	
	private void hashEmails(Context context) {
		if (digest == null) {
			digest = algorithm.createDigest();
		}
		// Each refresh builds a new list, so a list returned earlier is not changed by later
		// calls.
		this.hashes = new ArrayList<String>();
		List<String> emails = this.queryEmails(context);
		for (String email : emails) {
			addHash(email);
		}
	}

	public List getHashes(Context context) {
		refreshHashes(context);
		return this.hashes;
	}

	public void setAlgorithm(HashAlgorithm algorithm) {
		// Setting SHA1 again while a digest exists keeps it. A different algorithm, or no digest
		// yet, clears digest so that hashEmails recreates it.
		boolean changed = algorithm != this.algorithm;
		if (changed || this.digest == null) {
			this.algorithm = algorithm;
			this.digest = null;
		}
	}
	
	public void setSalt(String salt) {
		this.salt = salt;
	}

	protected List queryEmails(Context context) {
		Cursor cursor = context.getContentResolver().query(ContactMethods.CONTENT_EMAIL_URI, columns, null, null, null);
		List emails = new ArrayList<String>();
		if (cursor != null) {
			int index = cursor.getColumnIndex(ContactMethods.DATA);
			if (cursor.moveToFirst()) {
				do {
					// a contact row without an address is skipped
					if (cursor.getString(index) != null)
						emails.add(cursor.getString(index));
				} while (cursor.moveToNext());
			}
			cursor.close();
		}
		return emails;
	}

	public enum HashAlgorithm {

		SHA1("SHA1"), MD5("MD5");

		private final String algorithmName;

		/**
		 * Wraps the checked NoSuchAlgorithmException in IllegalStateException so callers need not
		 * handle it.
		 */
		final MessageDigest createDigest() {
			try {
				return MessageDigest.getInstance(algorithmName);
			} catch (NoSuchAlgorithmException exception) {
				throw new IllegalStateException("Failed to create a MessageDigest");
			}
		}

		private HashAlgorithm(String algorithmName) {
			this.algorithmName = algorithmName;
		}
	}
}

/*
 * Holds one parsed feed entry and its read flag. The flag is stored in shared preferences keyed by
 * identifier and cached in read after first use. Identity rests on the identifier: equals,
 * hashCode, isRead and setRead all call getIdentifier, which throws until setIdentifier has run.
 */
package com.ixsatro.client.android.core.addon;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Iterator;
import java.util.List;

public class RSSItem {

	private final Context context;

	private String title;
	private String description;
	private String link;
	private String identifier;
	private String enclosureUrl;
	/**
	 * null means the flag has not yet been loaded from preferences; isRead fills it in.
	 */
	private Boolean read;
	private boolean sticky;

	public static void resetReadStates(final Context context, final List items) {

		final SharedPreferences sharedPreferences = context
				.getSharedPreferences("com.ixsatro.feed",
						Context.MODE_PRIVATE);

		final SharedPreferences.Editor editor = sharedPreferences.edit();

		// Clears every stored flag in the file, not just those of items. It then nulls each item's
		// cache, so its next isRead reads false from the emptied preferences.
		editor.clear();
		editor.commit();

		for (final Iterator iterator = items.iterator(); iterator.hasNext();) {

			final RSSItem item = (RSSItem) iterator.next();

			item.read = null;

		}

	}

	RSSItem(final Context context) {

		if (context == null) {
			throw new IllegalArgumentException("context must not be null");
		}

		this.context = context;

	}

	public String getDescription() {
		return this.description;
	}

	void setDescription(final String description) {
		this.description = description;
	}

	public void setRead(final boolean read) {

		// Writes only on a change; the comparison may itself load the flag from preferences first.
		// commit writes synchronously.
		if (isRead() != read) {

			final SharedPreferences sharedPreferences = context
					.getSharedPreferences(
							"com.ixsatro.feed",
							Context.MODE_PRIVATE);

			final SharedPreferences.Editor editor = sharedPreferences.edit();

			editor.putBoolean(getIdentifier(), read);
			editor.commit();

			this.read = Boolean.valueOf(read);

		}

	}

	public String getIdentifier() {

		if (identifier == null) {

			throw new IllegalStateException(
					"identifier of RSSItem must not be null");

		} else return identifier;

	}

	void setIdentifier(final String identifier) {

		if (identifier == null) {

			throw new IllegalArgumentException("identifier must not be null");

		} else this.identifier = identifier;

	}

	void setSticky(final boolean sticky) {
		this.sticky = sticky;
	}

	public String getEnclosureUrl() {
		return enclosureUrl;
	}

	void setEnclosureUrl(final String enclosureUrl) {
		this.enclosureUrl = enclosureUrl;
	}

	public String getLink() {
		return link;
	}

	void setLink(final String link) {
		this.link = link;
	}

	public String getTitle() {
		return title;
	}

	void setTitle(final String title) {
		this.title = title;
	}

	public boolean isRead() {

		if (read != null) {

			return read.booleanValue();

		} else {

			final SharedPreferences sharedPreferences = context
					.getSharedPreferences(
							"com.ixsatro.feed",
							Context.MODE_PRIVATE);

			read = Boolean.valueOf(sharedPreferences.getBoolean(
					getIdentifier(), false));

			return read.booleanValue();

		}

	}

	public boolean isSticky() {
		return sticky;
	}

	boolean isComplete() {

		try {
			// getIdentifier throws when no guid was set; the catch turns that into false instead
			// of an exception.
			return (getTitle() != null) && (getIdentifier() != null);
		} catch (Exception e) {
			return false;
		}

	}

	@Override
	public boolean equals(final Object o) {

		if (this == o) {
			return true;
		}

		if (o == null) {
			return false;
		}

		// An exact class match is required, so a subclass instance never equals an RSSItem.
		if (getClass() != o.getClass()) {
			return false;
		}

		return getIdentifier().equals(((RSSItem) o).getIdentifier());
	}

	@Override
	public int hashCode() {
		return getIdentifier().hashCode();
	}

}

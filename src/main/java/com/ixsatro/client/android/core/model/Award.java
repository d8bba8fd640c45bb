/*
 * An award entry of one award list, with identifier, title and description; the title and
 * description appear only in its string form.
 */
package com.ixsatro.client.android.core.model;

/**
 * An achievement a game offers, as its award bundle lists it.
 */
public class Award {
	private final AwardList awardList;
	private final String identifier;
	private final String title;
	private final String description;

	Award(AwardList awardList, String identifier, String title, String description) {
		this.awardList = awardList;
		this.identifier = identifier;
		this.title = title;
		this.description = description;
	}

	public String getIdentifier() {
		return identifier;
	}

	public AwardList getAwardList() {
		return awardList;
	}

	@Override
	public boolean equals(Object other) {
		// Equal awards need the same identifier and the very same list object; hashCode uses the
		// identifier only, which stays consistent with this.
		return other instanceof Award && ((Award) other).identifier.equals(identifier)
				&& ((Award) other).awardList == awardList;
	}

	@Override
	public int hashCode() {
		return identifier.hashCode();
	}

	@Override
	public String toString() {
		return identifier + " (" + title + ": " + description + ")";
	}
}

/*
 * Holds one shared format for the service's timestamps.
 */
package com.ixsatro.client.android.core.util;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtil {
	/** The service's dates, in UTC: 2010-05-31T18:30:00Z. */
	public static final DateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);

	static {
		// Without this, the literal Z would be read in the device's own time zone.
		DATE_FORMAT.setTimeZone(TimeZone.getTimeZone("UTC"));
	}
}

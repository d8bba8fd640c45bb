/*
 * Immutable name and value pair that appends itself to a StringBuilder as name=value, with neither
 * part escaped.
 */
package com.ixsatro.client.android.core.model;

class NameValuePair {
    final String name;
    final String value;

    NameValuePair(String name, String value)
    {
        this.name = name;
        this.value = value;
    }
	
	void appendTo(StringBuilder builder)
	{
		builder.append(name);
		builder.append("=");
		builder.append(value);
	}	


}

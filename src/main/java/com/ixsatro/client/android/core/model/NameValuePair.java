package com.ixsatro.client.android.core.model;

class NameValuePair {
    final String name;
    final String value;

    NameValuePair(String s, String s1)
    {
        name = s;
        value = s1;
    }
	
	void appendTo(StringBuilder builder)
	{
		builder.append(name);
		builder.append("=");
		builder.append(value);
	}	


}

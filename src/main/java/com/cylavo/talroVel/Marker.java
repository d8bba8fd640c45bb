/*
 * Object whose text form is always the fixed string "#".
 */
package com.cylavo.talroVel;

public class Marker {
	private String marker = new String("#");

	@Override
	final public String toString() {
		return marker;
	}
}

/*
 * A plain null test for any reference; empty strings and collections do not count as null.
 */
package com.ab.util;

public class AbObjectUtil {

	public static boolean isNull(Object object) {
		return object == null;
	}
}

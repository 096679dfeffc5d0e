/*
 * Converts any object through toString and parsing, and returns the caller's default on any
 * failure, including a null object.
 */
package com.evdeno.ChineseDarkChess;

import org.anddev.andengine.f.b_2;

public class SafeConvert {
	public static long toLong(Object obj, long DefaultValue) {
		long ret = DefaultValue;
		try {
			String value = obj.toString();

			// Cuts at the first dot, so "12.9" gives 12 and "-3.7" gives -3; toInt does no such
			// cut, so "12.9" returns the default there.
			int idx = value.indexOf(".");
			if (idx != -1)
				value = value.substring(0, idx);

			ret = Long.parseLong(value);
		} catch (Exception e) {

		}

		return ret;
	}

	public static float toFloat(Object obj, float DefaultValue) {
		float ret = DefaultValue;
		try {
			String value = obj.toString();

			ret = Float.parseFloat(value);
		} catch (Exception e) {

		}

		return ret;
	}

	public static int toInt(Object obj, int DefaultValue) {
		int ret = DefaultValue;
		try {
			String value = obj.toString();

			ret = Integer.parseInt(value);
		} catch (Exception e) {

		}

		return ret;
	}

	public static void Sleep(long milliseconds) {
		try {
			Thread.sleep(milliseconds);
		} catch (InterruptedException e) {
			b_2.b("Error", e);
		}
	}
}

/* Stand-in for AndEngine (an engine and renderer, not rebuilt here): the debug log. */
package org.anddev.andengine.f;

import android.util.Log;

public class b_2 {
	public static void b(String message, Throwable error) {
		Log.e("AndEngine", message, error);
	}

	public static void a(Throwable error) {
		Log.e("AndEngine", "", error);
	}
}

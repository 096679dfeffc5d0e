/* Stand-in for AndEngine (an engine and renderer, not rebuilt here): loads music from audio assets. */
package org.anddev.andengine.a.a;

public class a {
	private static String basePath = "";

	public static void a(String path) {
		basePath = path;
	}
}

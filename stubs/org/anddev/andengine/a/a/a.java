/* Stand-in for AndEngine (an engine and renderer, not rebuilt here): loads music from audio assets. */
package org.anddev.andengine.a.a;

public class a {
	/** Sets the base path of the music assets; this game loads no music. */
	public static void a(String path) {
	}
}

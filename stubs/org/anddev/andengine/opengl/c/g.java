/* Stand-in for AndEngine (an engine and renderer, not rebuilt here): texture options. */
package org.anddev.andengine.opengl.c;

public class g {
	public static final g f = new g();
	public static final g i = new g();
}

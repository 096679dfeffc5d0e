/* Stand-in for AndEngine (an engine and renderer, not rebuilt here): a texture. */
package org.anddev.andengine.opengl.c;

public class c_2 {
	public c_2(int width, int height, g options) {
	}
}

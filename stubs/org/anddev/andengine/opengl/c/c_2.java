/* Stand-in for AndEngine (an engine and renderer, not rebuilt here): a texture. */
package org.anddev.andengine.opengl.c;

public class c_2 {
	public final int width, height;
	public final g options;

	public c_2(int width, int height, g options) {
		this.width = width;
		this.height = height;
		this.options = options;
	}
}

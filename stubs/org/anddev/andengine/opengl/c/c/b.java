/* Stand-in for AndEngine (an engine and renderer, not rebuilt here): a texture region, sized as its image. */
package org.anddev.andengine.opengl.c.c;

public class b {
	public final int width, height;

	public b(int width, int height) {
		this.width = width;
		this.height = height;
	}
}

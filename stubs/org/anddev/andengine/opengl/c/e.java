/* Stand-in for AndEngine (an engine and renderer, not rebuilt here): the texture manager. */
package org.anddev.andengine.opengl.c;

public class e {
	/** Loads the textures; without OpenGL there is nothing to load. */
	public void a(c_2... textures) {
	}
}

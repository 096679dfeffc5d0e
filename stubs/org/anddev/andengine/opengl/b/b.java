/* Stand-in for AndEngine (an engine and renderer, not rebuilt here): the font manager. */
package org.anddev.andengine.opengl.b;

public class b {
	/** Loads the fonts; without OpenGL there is nothing to load. */
	public void a(a... fonts) {
	}
}

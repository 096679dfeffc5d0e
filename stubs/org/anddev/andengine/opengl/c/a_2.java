/* Stand-in for AndEngine (an engine and renderer, not rebuilt here): a texture built from the regions placed on it. */
package org.anddev.andengine.opengl.c;

public class a_2 extends c_2 {
	public a_2(g options) {
		super(0, 0, options);
	}

	/** Packs the regions with the builder; without OpenGL there is nothing to pack. */
	public void a(org.anddev.andengine.opengl.c.b.a builder) throws org.anddev.andengine.opengl.c.b.f {
	}
}

/* Stand-in for AndEngine (an engine and renderer, not rebuilt here): the engine, holding its options, managers and the scene it shows. */
package org.anddev.andengine.c;

public class a_2 {
	public final org.anddev.andengine.c.c.a_2 options;
	public org.anddev.andengine.d.d.b scene;
	private final org.anddev.andengine.a.b.c soundManager = new org.anddev.andengine.a.b.c();
	private final org.anddev.andengine.opengl.c.e textureManager = new org.anddev.andengine.opengl.c.e();
	private final org.anddev.andengine.opengl.b.b fontManager = new org.anddev.andengine.opengl.b.b();

	public a_2(org.anddev.andengine.c.c.a_2 options) {
		this.options = options;
	}

	public org.anddev.andengine.a.b.c d() {
		return soundManager;
	}

	public org.anddev.andengine.opengl.c.e f() {
		return textureManager;
	}

	public org.anddev.andengine.opengl.b.b g() {
		return fontManager;
	}

	/** Sets the touch controller; touches reach the scene through the render surface view. */
	public void a(org.anddev.andengine.d.h.c touchController) {
	}
}

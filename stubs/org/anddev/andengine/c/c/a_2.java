/* Stand-in for AndEngine (an engine and renderer, not rebuilt here): the engine options. */
package org.anddev.andengine.c.c;

public class a_2 {
	public final org.anddev.andengine.c.a.a_2 camera;

	public a_2(b orientation, org.anddev.andengine.c.c.a.c resolutionPolicy, org.anddev.andengine.c.a.a_2 camera) {
		this.camera = camera;
	}

	/** Asks for sound; the options go on. */
	public a_2 l() {
		return this;
	}

	/** Asks for music; the options go on. */
	public a_2 j() {
		return this;
	}
}

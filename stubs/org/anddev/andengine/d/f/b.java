/* Stand-in for AndEngine (an engine and renderer, not rebuilt here): a sprite, an entity sized from its texture region that can take touches. */
package org.anddev.andengine.d.f;

import org.anddev.andengine.e.a.a_2;

public class b extends org.anddev.andengine.d.a implements org.anddev.andengine.d.d.e {
	public final org.anddev.andengine.opengl.c.c.b region;

	public b(float x, float y, org.anddev.andengine.opengl.c.c.b region) {
		super(x, y);
		this.region = region;
	}

	public boolean contains(float px, float py) {
		return px >= x && py >= y && px < x + region.width && py < y + region.height;
	}

	public float[] toLocal(float px, float py) {
		return new float[] { px - x, py - y };
	}

	/** Touched at local coordinates; false lets the touch go on. */
	public boolean a(a_2 event, float localX, float localY) {
		return false;
	}
}

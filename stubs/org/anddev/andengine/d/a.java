/* Stand-in for AndEngine (an engine and renderer, not rebuilt here): an entity, its position, colour, scale, visibility and attached children, kept without drawing. */
package org.anddev.andengine.d;

import java.util.ArrayList;

public class a {
	public float x, y, red = 1, green = 1, blue = 1, scale = 1;
	public boolean visible = true;
	public final ArrayList<a> children = new ArrayList<a>();

	public a(float x, float y) {
		this.x = x;
		this.y = y;
	}

	/** Attaches a child entity. */
	public void b(a child) {
		children.add(child);
	}

	public void a(boolean visible) {
		this.visible = visible;
	}

	public void a(float red, float green, float blue) {
		this.red = red;
		this.green = green;
		this.blue = blue;
	}

	public void b(float scale) {
		this.scale = scale;
	}

	public void a_(float x, float y) {
		this.x = x;
		this.y = y;
	}

	/** Resets colour and scale. */
	public void a() {
		a(1, 1, 1);
		b(1f);
	}
}

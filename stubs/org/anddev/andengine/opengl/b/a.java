/* Stand-in for AndEngine (an engine and renderer, not rebuilt here): a font. */
package org.anddev.andengine.opengl.b;

import android.graphics.Typeface;

public class a {
	public final org.anddev.andengine.opengl.c.c_2 texture;
	public final Typeface typeface;
	public final float size;
	public final int color;

	public a(org.anddev.andengine.opengl.c.c_2 texture, Typeface typeface, float size, int color) {
		this.texture = texture;
		this.typeface = typeface;
		this.size = size;
		this.color = color;
	}
}

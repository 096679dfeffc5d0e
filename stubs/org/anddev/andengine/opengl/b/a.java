/* Stand-in for AndEngine (an engine and renderer, not rebuilt here): a font. */
package org.anddev.andengine.opengl.b;

import android.graphics.Typeface;

public class a {
	public a(org.anddev.andengine.opengl.c.c_2 texture, Typeface typeface, float size, int color) {
	}
}

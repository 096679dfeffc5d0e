/* Stand-in for AndEngine (an engine and renderer, not rebuilt here): a text, an entity that shows a string in a font. */
package org.anddev.andengine.d.g;

public class b extends org.anddev.andengine.d.a {
	public final org.anddev.andengine.opengl.b.a font;
	public String text;

	public b(float x, float y, org.anddev.andengine.opengl.b.a font, String text) {
		super(x, y);
		this.font = font;
		this.text = text;
	}
}

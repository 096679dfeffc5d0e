/* Stand-in for AndEngine (an engine and renderer, not rebuilt here): a text whose string can be changed. */
package org.anddev.andengine.d.g;

public class a extends b {
	public a(org.anddev.andengine.opengl.b.a font, String text) {
		super(0, 0, font, text);
	}

	public void a(String text) {
		this.text = text;
	}
}

/*
 * Hashtable of font objects keyed by name. getFont returns null for a missing name, and putFont
 * throws on a null name or font.
 */
package com.evdeno.ChineseDarkChess;

import java.util.Hashtable;

public final class TextureRegistry {
	protected final org.anddev.andengine.opengl.b.a getFont(String name) {
		return (org.anddev.andengine.opengl.b.a) fonts.get(name);
	}

	protected final void putFont(String name, org.anddev.andengine.opengl.b.a font) {
		fonts.put(name, font);
	}

	protected Hashtable fonts;

	public TextureRegistry() {
		fonts = new Hashtable();
	}
}

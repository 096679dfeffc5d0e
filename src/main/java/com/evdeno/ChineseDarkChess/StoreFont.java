package com.evdeno.ChineseDarkChess;

import java.util.Hashtable;

import org.anddev.andengine.opengl.font.Font;

/**
 * Keeps fonts in a Hashtable by string key; put replaces any font under the same key, and get
 * returns null for an unknown key.
 */
public class StoreFont {
	protected Hashtable<String, Font> mFontHash;

	public StoreFont() {
		this.mFontHash = new Hashtable<String, Font>();
	}

	protected void put(String key, Font value) {
		this.mFontHash.put(key, value);
	}

	protected Font get(String key) {
		return this.mFontHash.get(key);
	}
}

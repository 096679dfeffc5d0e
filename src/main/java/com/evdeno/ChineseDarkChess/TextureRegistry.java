package com.evdeno.ChineseDarkChess;

import java.util.Hashtable;

public final class TextureRegistry {
	protected final org.anddev.andengine.opengl.b.a getTexture(String s) {
		return (org.anddev.andengine.opengl.b.a) textures.get(s);
	}

	protected final void putTexture(String s, org.anddev.andengine.opengl.b.a a_b_a) {
		textures.put(s, a_b_a);
	}

	protected Hashtable textures;

	public TextureRegistry() {
		textures = new Hashtable();
	}
}

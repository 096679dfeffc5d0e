package com.evdeno.ChineseDarkChess;

import java.util.Hashtable;

import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * Keeps plain and tiled texture regions in two separate Hashtables by string key. The same key can
 * name one entry of each kind independently. Put replaces any earlier entry under that key, and
 * get returns null when the key is absent.
 */
public class StoreImage {
	protected Hashtable<String, TextureRegion> mRegionHash;
	protected Hashtable<String, TiledTextureRegion> mTiledHash;

	public StoreImage() {
		this.mRegionHash = new Hashtable<String, TextureRegion>();
		this.mTiledHash = new Hashtable<String, TiledTextureRegion>();
	}

	public void putRegion(String key, TextureRegion value) {
		this.mRegionHash.put(key, value);
	}

	public TextureRegion getRegion(String key) {
		return this.mRegionHash.get(key);
	}

	public void putTiled(String key, TiledTextureRegion value) {
		this.mTiledHash.put(key, value);
	}

	public TiledTextureRegion getTiled(String key) {
		return this.mTiledHash.get(key);
	}
}

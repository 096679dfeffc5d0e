package com.evdeno.ChineseDarkChess;

import java.util.ArrayList;

import org.anddev.andengine.entity.sprite.Sprite;

/**
 * Owns a Sprite list created once. The reference is final.
 */
public class RegionHash {

	private final ArrayList<Sprite> mSprites;

	public RegionHash() {
		this.mSprites = new ArrayList<Sprite>();
	}
}

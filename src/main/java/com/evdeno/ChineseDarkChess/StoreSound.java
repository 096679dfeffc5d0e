package com.evdeno.ChineseDarkChess;

import java.util.Hashtable;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.audio.sound.Sound;

/**
 * Keeps sound effects and music in two separate Hashtables by string key. Put replaces any earlier
 * entry under that key, and get returns null for an unknown key.
 */
public class StoreSound {
	protected Hashtable<String, Sound> mSoundHash;
	protected Hashtable<String, Music> mMusicHash;

	public StoreSound() {
		this.mSoundHash = new Hashtable<String, Sound>();
		this.mMusicHash = new Hashtable<String, Music>();
	}

	protected void put(String key, Sound value) {
		this.mSoundHash.put(key, value);
	}

	protected Sound get(String key) {
		return this.mSoundHash.get(key);
	}

	protected void putMusic(String key, Music value) {
		this.mMusicHash.put(key, value);
	}

	protected Music getMusic(String key) {
		return this.mMusicHash.get(key);
	}
}

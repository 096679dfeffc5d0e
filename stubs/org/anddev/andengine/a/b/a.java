/* Stand-in for AndEngine (an engine and renderer, not rebuilt here): a sound loaded in a SoundPool. */
package org.anddev.andengine.a.b;

import android.media.SoundPool;

public class a {
	public final SoundPool pool;
	public final int id;

	public a(SoundPool pool, int id) {
		this.pool = pool;
		this.id = id;
	}

	/** Plays it. */
	public void d() {
		pool.play(id, 1, 1, 1, 0, 1);
	}
}

/* Stand-in for AndEngine (an engine and renderer, not rebuilt here): the sound manager, holding the SoundPool that plays the sounds. */
package org.anddev.andengine.a.b;

import android.media.AudioManager;
import android.media.SoundPool;

public class c {
	public final SoundPool pool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
}

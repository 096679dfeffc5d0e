/* Stand-in for AndEngine (an engine and renderer, not rebuilt here): a timer that calls its callback after some seconds, once or again and again, on the main looper. */
package org.anddev.andengine.c.b.b;

import android.os.Handler;
import android.os.Looper;

public class b implements Runnable {
	private final long delay;
	private final boolean repeat;
	private final a callback;
	/**
	 * The main looper is used here, whereas AndEngine ticks timers on engine updates.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());

	public b(float seconds, a callback) {
		this(seconds, false, callback);
	}

	public b(float seconds, boolean repeat, a callback) {
		this.delay = (long) (seconds * 1000);
		this.repeat = repeat;
		this.callback = callback;
	}

	/** Starts it, as the scene does when it is registered. */
	public void start() {
		handler.postDelayed(this, delay);
	}

	@Override
	public void run() {
		callback.a(this);
		if (repeat) {
			start();
		}
	}
}

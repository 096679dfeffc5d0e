package com.evdeno.ChineseDarkChess;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.anddev.andengine.ui.activity.BaseGameActivity;

/** Taps the render surface view where a point of the 800x480 camera is drawn, as a user does. */
final class Touch {
	static void tap(BaseGameActivity activity, float cameraX, float cameraY) {
		// The looper is idled first so that pending layout and posts run before the touch.
		shadowOf(Looper.getMainLooper()).idle();
		View view = activity.w;
		// The camera point is scaled to view pixels. For example, (400, 240) in a 1600x960 view is
		// (800, 480).
		float x = cameraX * view.getWidth() / 800, y = cameraY * view.getHeight() / 480;
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
		// The looper is idled after so that work posted by the tap has run before any assert.
		shadowOf(Looper.getMainLooper()).idle();
	}
}

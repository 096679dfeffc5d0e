/*
 * Moves the how-to screen to its next page on each touch-down.
 */
package com.evdeno.ChineseDarkChess;

import android.view.MotionEvent;
import android.view.View;

final class HowToTouchListener implements View.OnTouchListener {
	final ActivityHowTo activity;

	HowToTouchListener(ActivityHowTo activity) {
		this.activity = activity;
	}

	/*
	 * 觸控螢幕事件，如果按下螢幕觸發事件則進入下一張
	 * */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			activity.showNextPage();
		}
		// Returning true consumes every event, so the rest of the gesture still reaches this
		// listener.
		return true;
	}
}

/*
 * Menu button at (440, 32) that opens the ActivityHowTo screen.
 */
package com.evdeno.ChineseDarkChess;

import android.content.Intent;

import org.anddev.andengine.e.a.a_2;

final class HowToButton extends org.anddev.andengine.d.f.b {
	final ActivityChineseDarkChess activity;

	HowToButton(ActivityChineseDarkChess activity, org.anddev.andengine.opengl.c.c.b pTextureRegion) {
		super(440, 32, pTextureRegion);
		this.activity = activity;
	}

	/*
	 * 觸控事件，開啟遊戲說明
	 * */
	@Override
	public final boolean a(a_2 event, float x, float y) {
		// Acts only when event.e() returns 0, and calls clickSound.d() only if options.IsSoundOn
		// is set.
		if (event.e() == 0) {
			this.a(0.7f, 0.7f, 0.7f);
			if (activity.options.IsSoundOn) {
				activity.clickSound.d();
			}

			Intent intent = new Intent();
			intent.setClass(activity, ActivityHowTo.class);
			activity.startActivity(intent);
		}

		// Every event is reported as handled.
		return true;
	}

}

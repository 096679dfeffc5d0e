/*
 * Menu button at (440, 136) that opens the ActivitySettings screen.
 */
package com.evdeno.ChineseDarkChess;

import android.content.Intent;

import org.anddev.andengine.e.a.a_2;

final class SettingsButton extends org.anddev.andengine.d.f.b {
	final ActivityChineseDarkChess activity;

	SettingsButton(ActivityChineseDarkChess activity, org.anddev.andengine.opengl.c.c.b pTextureRegion) {
		super(440, 136, pTextureRegion);
		this.activity = activity;
	}

	/*
	 * 觸控事件，開啟設定選單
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
			intent.setClass(activity, ActivitySettings.class);
			activity.startActivity(intent);
		}

		// Every event is reported as handled.
		return true;
	}

}

/*
 * Menu button at (80, 240) that starts ActivityMainGame in computer demo mode.
 */
package com.evdeno.ChineseDarkChess;

import android.content.Intent;
import android.os.Bundle;

import org.anddev.andengine.e.a.a_2;

final class ComputerDemoButton extends org.anddev.andengine.d.f.b {
	final ActivityChineseDarkChess activity;

	ComputerDemoButton(ActivityChineseDarkChess activity, org.anddev.andengine.opengl.c.c.b pTextureRegion) {
		super(80, 240, pTextureRegion);
		this.activity = activity;
	}

	/*
	 * 觸控事件，開始電腦自動對戰的遊戲
	 * */
	@Override
	public final boolean a(a_2 event, float x, float y) {
		// Acts only when event.e() returns 0. It calls clickSound.d() only if options.IsSoundOn is
		// set, and passes "ComputerDemo" under the "GameMode" key.
		if (event.e() == 0) {
			this.a(0.7f, 0.7f, 0.7f);
			if (activity.options.IsSoundOn) {
				activity.clickSound.d();
			}

			Bundle bundle = new Bundle();
			bundle.putString("GameMode", "ComputerDemo");

			Intent intent = new Intent();
			intent.setClass(activity, ActivityMainGame.class);
			intent.putExtras(bundle);
			activity.startActivity(intent);
		}

		// Reports every event as handled, including the ones that start nothing.
		return true;
	}

}

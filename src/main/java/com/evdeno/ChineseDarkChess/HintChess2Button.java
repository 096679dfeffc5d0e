/*
 * Button at (710, 395) that records that its hint was used and opens a store page.
 */
package com.evdeno.ChineseDarkChess;

import android.content.Intent;
import android.net.Uri;

import org.anddev.andengine.e.a.a_2;

final class HintChess2Button extends org.anddev.andengine.d.f.b {
	final ActivityChineseDarkChess activity;

	HintChess2Button(ActivityChineseDarkChess activity, org.anddev.andengine.opengl.c.c.b pTextureRegion) {
		super(710, 395, pTextureRegion);
		this.activity = activity;
	}

	/*
	 * 觸控事件，到Market開啟暗棋2的頁面
	 * */
	@Override
	public final boolean a(a_2 event, float x, float y) {
		// Unlike the other menu buttons, this one has no sound check.
		if (event.e() == 0) {
			this.a(0.7f, 0.7f, 0.7f);
			this.a(false);

			// The flag is set and saved before startActivity runs.
			activity.options.IsHintChess2_Icon = true;
			activity.options.SaveToPreferences();
			// ACTION_VIEW with a market: URI lets the system choose the app that shows the page.
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri
					.parse("market://details?id=com.example.ChineseDarkChess2")));
		}
		return true;
	}
}

/*
 * Menu button at (440, 240) that opens a store search page.
 */
package com.evdeno.ChineseDarkChess;

import android.content.Intent;
import android.net.Uri;

import org.anddev.andengine.e.a.a_2;

final class MarketButton extends org.anddev.andengine.d.f.b {
	final ActivityChineseDarkChess activity;

	MarketButton(ActivityChineseDarkChess activity, org.anddev.andengine.opengl.c.c.b pTextureRegion) {
		super(440, 240, pTextureRegion);
		this.activity = activity;
	}

	/*
	 * 觸控事件，到Market查看更多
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

			// ACTION_VIEW with a market: URI lets the system choose the app that handles the
			// search.
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri
					.parse("market://search?q=pub:\"Sample Games Studio\"")));
		}

		return true;
	}

}

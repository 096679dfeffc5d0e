/*
 * Button at (3, 3) that closes its menu activity when touched.
 */
package com.evdeno.ChineseDarkChess;

import org.anddev.andengine.e.a.a_2;

final class ExitButton extends org.anddev.andengine.d.f.b {
	final ActivityChineseDarkChess activity;

	ExitButton(ActivityChineseDarkChess activity, org.anddev.andengine.opengl.c.c.b pTextureRegion) {
		super(3, 3, pTextureRegion);
		this.activity = activity;
	}

	/*
	 * 觸控事件，結束此畫面
	 * */
	@Override
	public final boolean a(a_2 event, float x, float y) {
		// finish() runs only when event.e() returns 0, but every event is reported as handled.
		if (event.e() == 0) {
			this.a(0.7f, 0.7f, 0.7f);
			activity.finish();
		}
		return true;
	}

}

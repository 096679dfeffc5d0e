/* Stand-in for the AdMob ad library (an ad service, not rebuilt here): the ad banner view. */
package com.google.ads;

import android.app.Activity;
import android.view.View;

public class AdView extends View {
	public final f size;
	public final String unitId;

	public AdView(Activity activity, f size, String unitId) {
		super(activity);
		this.size = size;
		this.unitId = unitId;
	}

	/** Asks for an ad, which never comes here. */
	public void a(c request) {
	}
}

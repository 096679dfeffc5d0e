/* Stand-in for the AdMob ad library (an ad service, not rebuilt here): the ad banner view. */
package com.google.ads;

import android.app.Activity;
import android.view.View;

public class AdView extends View {
	public AdView(Activity activity, f size, String unitId) {
		super(activity);
	}

	/** Asks for an ad, which never comes here. */
	public void a(c request) {
	}
}

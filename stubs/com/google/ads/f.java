/* Stand-in for the AdMob ad library (an ad service, not rebuilt here): the ad sizes. */
package com.google.ads;

public class f {
	public static final f a = new f(320, 50);
	public static final f c = new f(728, 90);

	public final int width, height;

	private f(int width, int height) {
		this.width = width;
		this.height = height;
	}
}

/* Stand-in for the AdMob ad library (an ad service, not rebuilt here): the ad sizes. */
package com.google.ads;

public class f {
	/** The banner. */
	public static final f a = new f();
	/** The leaderboard, for large screens. */
	public static final f c = new f();
}

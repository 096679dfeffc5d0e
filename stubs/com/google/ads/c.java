/* Stand-in for the AdMob ad library (an ad service, not rebuilt here): an ad request. */
package com.google.ads;

public class c {
}

/* Stand-in for AndEngine (an engine and renderer, not rebuilt here): the resolution policy that keeps a width to height ratio. */
package org.anddev.andengine.c.c.a;

public class c {
	public c(float ratio) {
	}
}

/* Stand-in for AndEngine (an engine and renderer, not rebuilt here): a scene's background colour. */
package org.anddev.andengine.d.d.a;

public class b {
	public b(float red, float green, float blue) {
	}
}

/* Stand-in for AndEngine (an engine and renderer, not rebuilt here): the camera, the 800x480 area in which the game places everything. */
package org.anddev.andengine.c.a;

public class a_2 {
	public final float width = 800, height = 480;
}

/* Stand-in for AndEngine (an engine and renderer, not rebuilt here): an area of the scene that takes touches. */
package org.anddev.andengine.d.d;

public interface e {
	boolean contains(float x, float y);

	float[] toLocal(float x, float y);

	boolean a(org.anddev.andengine.e.a.a_2 event, float localX, float localY);
}

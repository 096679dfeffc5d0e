/* Stand-in for AndEngine (an engine and renderer, not rebuilt here): a scene of layers, with its touch areas, background colour and timers. */
package org.anddev.andengine.d.d;

import java.util.ArrayList;

public class b {
	public final ArrayList<org.anddev.andengine.d.a> layers = new ArrayList<org.anddev.andengine.d.a>();
	public final ArrayList<e> touchAreas = new ArrayList<e>();

	public b(int layerCount) {
		for (int i = 0; i < layerCount; i++) {
			layers.add(new org.anddev.andengine.d.a(0, 0));
		}
	}

	public org.anddev.andengine.d.a a(int index) {
		return layers.get(index);
	}

	public org.anddev.andengine.d.a b() {
		return layers.get(0);
	}

	public org.anddev.andengine.d.a c() {
		return layers.get(layers.size() - 1);
	}

	public void a(e area) {
		touchAreas.add(area);
	}

	/** Sets the background colour; nothing is drawn here. */
	public void a(org.anddev.andengine.d.d.a.b background) {
	}

	/** Binds the touch areas; they are offered touches from the start here. */
	public void g() {
	}

	public void a(org.anddev.andengine.c.b.b.b timer) {
		timer.start();
	}

	/** Offers a touch at scene coordinates to the areas that hold it, first registered first. */
	public boolean onTouch(org.anddev.andengine.e.a.a_2 event, float x, float y) {
		for (e area : new ArrayList<e>(touchAreas)) {
			float[] local = area.toLocal(x, y);
			if (area.contains(x, y) && area.a(event, local[0], local[1])) {
				return true;
			}
		}
		return false;
	}
}

/*
 * Walks each layer of the menu scene and each child in it. For a text item it prints its string;
 * for a sprite it prints its class and region size. Each position is cut to whole camera units,
 * and a plain sprite prints as Sprite while a subclass prints its simple name.
 */
package com.evdeno.ChineseDarkChess;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Starts the app from its launcher activity in Robolectric and prints the main menu that it shows. */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void start() {
		ActivityChineseDarkChess menu = Robolectric.buildActivity(ActivityChineseDarkChess.class).setup().get();
		System.out.println("Chinese Dark Chess: main menu on an 800x480 camera");
		for (org.anddev.andengine.d.a layer : menu.v.scene.layers) {
			for (org.anddev.andengine.d.a item : layer.children) {
				String what = item instanceof org.anddev.andengine.d.g.b ? "text \"" + ((org.anddev.andengine.d.g.b) item).text + "\""
						: (item.getClass() == org.anddev.andengine.d.f.b.class ? "Sprite" : item.getClass().getSimpleName()) + " " + ((org.anddev.andengine.d.f.b) item).region.width + "x" + ((org.anddev.andengine.d.f.b) item).region.height;
				System.out.println("  " + what + " at (" + (int) item.x + ", " + (int) item.y + ")");
			}
		}
	}
}

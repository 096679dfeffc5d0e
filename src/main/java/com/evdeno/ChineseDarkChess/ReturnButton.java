/*
 * Sprite at (5, 422) that, when e() of a touch event returns 0, calls a(0.7f, 0.7f, 0.7f) on
 * itself and finishes the activity. It always returns true.
 */
package com.evdeno.ChineseDarkChess;

import org.anddev.andengine.e.a.a_2;

final class ReturnButton extends org.anddev.andengine.d.f.b {

	final GameScene scene;
	
	ReturnButton(GameScene scene, org.anddev.andengine.opengl.c.c.b imageTexture) {
		super(5, 422, imageTexture);
		
		this.scene = scene;
	}

	@Override
	public final boolean a(a_2 event, float x, float y) {
		if (event.e() == 0) {
			a(0.7f, 0.7f, 0.7f);
			scene.activity.finish();
		}

		return true;
	}
}

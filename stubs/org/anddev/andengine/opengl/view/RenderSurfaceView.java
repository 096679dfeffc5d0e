/* Stand-in for AndEngine (an engine and renderer, not rebuilt here): the view the engine draws on; its touches are scaled to the camera and offered to the scene. */
package org.anddev.andengine.opengl.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

/**
 * A plain View here, where AndEngine's draws through OpenGL.
 */
public class RenderSurfaceView extends View {
	private org.anddev.andengine.c.a_2 engine;

	public RenderSurfaceView(Context context) {
		super(context);
	}

	public void a(org.anddev.andengine.c.a_2 engine) {
		this.engine = engine;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		org.anddev.andengine.d.d.b scene = engine.scene;
		if (scene == null || getWidth() == 0 || getHeight() == 0) {
			return false;
		}
		org.anddev.andengine.c.a.a_2 camera = engine.options.camera;
		return scene.onTouch(new org.anddev.andengine.e.a.a_2(event.getActionMasked()),
				event.getX() * camera.width / getWidth(), event.getY() * camera.height / getHeight());
	}
}

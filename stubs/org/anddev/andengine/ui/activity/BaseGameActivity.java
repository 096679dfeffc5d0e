/* Stand-in for AndEngine (an engine and renderer, not rebuilt here): the game activity; it makes the engine and the view on create, then loads resources and the scene on the first resume. */
package org.anddev.andengine.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;

import org.anddev.andengine.opengl.view.RenderSurfaceView;

public abstract class BaseGameActivity extends Activity {
	public org.anddev.andengine.c.a_2 v;
	public RenderSurfaceView w;
	private boolean loaded;

	/** Makes the engine. */
	public abstract org.anddev.andengine.c.a_2 a();

	/** Loads the resources. */
	public abstract void b();

	/** Makes the scene. */
	public abstract org.anddev.andengine.d.d.b c();

	/** Says that loading is done. */
	public abstract void d();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		v = a();
		e();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (!loaded) {
			loaded = true;
			b();
			// Sets the scene but never starts the engine, which AndEngine does on load.
			v.scene = c();
			d();
		}
	}

	/** Sets the content view: the render surface bound to the engine. */
	protected void e() {
		w = new RenderSurfaceView(this);
		w.a(v);
		setContentView(w, f());
	}

	/** The render surface's layout params. */
	protected FrameLayout.LayoutParams f() {
		return new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
	}
}

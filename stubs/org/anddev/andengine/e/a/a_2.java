/* Stand-in for AndEngine (an engine and renderer, not rebuilt here): a touch event. */
package org.anddev.andengine.e.a;

public class a_2 {
	private final int action;

	public a_2(int action) {
		this.action = action;
	}

	/** The action, as MotionEvent's; 0 is down. */
	public int e() {
		return action;
	}
}

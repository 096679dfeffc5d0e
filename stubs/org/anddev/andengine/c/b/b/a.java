/* Stand-in for AndEngine (an engine and renderer, not rebuilt here): a timer's callback. */
package org.anddev.andengine.c.b.b;

public interface a {
	void a(b timer);
}

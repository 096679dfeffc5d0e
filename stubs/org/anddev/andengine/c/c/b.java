/* Stand-in for AndEngine (an engine and renderer, not rebuilt here): the screen orientation. */
package org.anddev.andengine.c.c;

public enum b {
	LANDSCAPE
}

/* Stand-in for AndEngine (an engine and renderer, not rebuilt here): the touch controller; touches reach the scene through the render surface view. */
package org.anddev.andengine.d.h;

public class c {
}

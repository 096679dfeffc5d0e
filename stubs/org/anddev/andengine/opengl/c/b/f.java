/* Stand-in for AndEngine (an engine and renderer, not rebuilt here): the error of a texture that cannot be built. */
package org.anddev.andengine.opengl.c.b;

public class f extends Exception {
}

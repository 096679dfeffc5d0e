/* Stand-in for AndEngine (an engine and renderer, not rebuilt here): the builder that packs a texture's regions. */
package org.anddev.andengine.opengl.c.b;

public class a {
}

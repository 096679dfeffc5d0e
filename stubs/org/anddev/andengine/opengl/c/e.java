/* Stand-in for AndEngine (an engine and renderer, not rebuilt here): the texture manager, holding the textures loaded. */
package org.anddev.andengine.opengl.c;

import java.util.ArrayList;
import java.util.Arrays;

public class e {
	public final ArrayList<c_2> textures = new ArrayList<c_2>();

	public void a(c_2... textures) {
		this.textures.addAll(Arrays.asList(textures));
	}
}

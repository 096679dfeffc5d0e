/* Stand-in for AndEngine (an engine and renderer, not rebuilt here): the font manager, holding the fonts loaded. */
package org.anddev.andengine.opengl.b;

import java.util.ArrayList;
import java.util.Arrays;

public class b {
	public final ArrayList<a> fonts = new ArrayList<a>();

	public void a(a... fonts) {
		this.fonts.addAll(Arrays.asList(fonts));
	}
}

/* Stand-in for AndEngine (an engine and renderer, not rebuilt here): makes texture regions from image assets. */
package org.anddev.andengine.opengl.c.c;

import android.content.Context;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

public class c {
	private static String basePath = "";

	public static void a(String path) {
		basePath = path;
	}

	/**
	 * The texture argument is ignored; AndEngine adds the region to it.
	 */
	public static b a(org.anddev.andengine.opengl.c.a_2 texture, Context context, String file) {
		BitmapFactory.Options bounds = new BitmapFactory.Options();
		bounds.inJustDecodeBounds = true;
		try (InputStream in = context.getAssets().open(basePath + file)) {
			BitmapFactory.decodeStream(in, null, bounds);
		} catch (IOException e) {
			throw new IllegalArgumentException(basePath + file, e);
		}
		return new b(bounds.outWidth, bounds.outHeight);
	}
}

/* Stand-in for AndEngine (an engine and renderer, not rebuilt here): loads sounds from audio assets into the sound manager's SoundPool. */
package org.anddev.andengine.a.b;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class b {
	private static String basePath = "";

	public static void a(String path) {
		basePath = path;
	}

	/** The asset is copied to a file that the SoundPool loads; IOException when it is missing. */
	public static a a(c manager, Context context, String file) throws IOException {
		File copy = new File(context.getCacheDir(), file);
		try (InputStream in = context.getAssets().open(basePath + file)) {
			Files.copy(in, copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
		return new a(manager.pool, manager.pool.load(copy.getPath(), 1));
	}
}

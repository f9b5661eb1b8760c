/*
 * Holds an API 23 wrapper that asks a Paint whether it has a glyph for the given string, and a
 * NO_FLAGS constant set to 0.
 */
package app.graphics.compat;

import android.graphics.Paint;

import androidx.annotation.DoNotInline;
import androidx.annotation.RequiresApi;

/**
 * Helpers for {@link android.graphics.Paint}.
 */
public final class PaintCompat {

	@RequiresApi(23)
	public static final class Api23Impl {
		@DoNotInline
		public static boolean hasGlyph(Paint paint, String string) {
			return paint.hasGlyph(string);
		}
	}

	public static final int NO_FLAGS;

	static {
		NO_FLAGS = 0;
		new ThreadLocal<>();
	}
}

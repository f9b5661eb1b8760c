/*
 * Integer helper; scaleAndOffset(10, 2, 3, 1) gives (10 - 2) * 3 + 1 = 25.
 */
package app.graphics.compat;

public final class MathUtils {

	/**
	 * Returns {@code (value - offset) * scaleFactor + addend}.
	 */
	public static int scaleAndOffset(int value, int offset, int scaleFactor, int addend) {
		return (value - offset) * scaleFactor + addend;
	}
}

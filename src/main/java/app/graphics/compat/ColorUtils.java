/*
 * Color math on packed ARGB ints: RGB to HSL, XYZ to sRGB, relative luminance, contrast ratio,
 * alpha blending, and a search for the lowest alpha that meets a contrast target. contrastRatio
 * blends a translucent foreground with compositeColors and compares calculateLuminance of both
 * colors, and minAlphaForContrast calls contrastRatio repeatedly through setAlphaComponent.
 */
package app.graphics.compat;

import android.graphics.Color;

import androidx.annotation.ColorInt;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

public final class ColorUtils {

	/**
	 * Filled lazily per thread by calculateLuminance, so threads never share the array; its
	 * contents are overwritten on every call.
	 */
	public static final ThreadLocal<double[]> workingXyzCache = new ThreadLocal<>();

	public static void rgbToHsl(
			@IntRange(from = 0L, to = 255L) final int red,
			@IntRange(from = 0L, to = 255L) final int green,
			@IntRange(from = 0L, to = 255L) final int blue,
			@NonNull final float[] outHsl) {
		// Scales each channel to 0..1; hue then depends on which channel is largest, giving
		// sectors around 0, 120 and 240 degrees.
		final float rf = red / 255f;
		final float gf = green / 255f;
		final float bf = blue / 255f;

		final float max = Math.max(rf, Math.max(gf, bf));
		final float min = Math.min(rf, Math.min(gf, bf));
		final float deltaMaxMin = max - min;

		float h, s;
		final float l = (max + min) / 2f;

		if (max == min) {
			// Monochromatic
			h = s = 0f;
		} else {
			if (max == rf) {
				// % keeps Java's sign, so this can be negative; magenta (255, 0, 255) takes this
				// branch with (0 - 1) / 1 = -1, which becomes -60 below and then 300.
				h = ((gf - bf) / deltaMaxMin) % 6f;
			} else if (max == gf) {
				h = ((bf - rf) / deltaMaxMin) + 2f;
			} else {
				h = ((rf - gf) / deltaMaxMin) + 4f;
			}
			// For pure red, delta is 1 and l is 0.5, so s = 1 / (1 - 0) = 1 and the output is [0,
			// 1, 0.5].
			s = deltaMaxMin / (1f - Math.abs(2f * l - 1f));
		}

		h = (h * 60f) % 360f;
		if (h < 0) {
			h += 360f;
		}

		outHsl[0] = (h < 0) ? 0f : Math.min(h, 360f);
		outHsl[1] = (s < 0) ? 0f : Math.min(s, 1f);
		outHsl[2] = (l < 0) ? 0f : Math.min(l, 1f);
	}

	/**
	 * Converts a color from CIE XYZ to its RGB representation.
	 */
	public static @ColorInt int xyzToColor(
		@FloatRange(from = 0, to = 95.047) final double x,
		@FloatRange(from = 0, to = 100.0) final double y,
		@FloatRange(from = 0, to = 108.883) final double z) {
		double gammaR, gammaG, gammaB, linearR, linearG, linearB;

		// Inputs use a 0..100 scale, so the sums are divided by 100 to get linear channels near
		// 0..1.
		linearR = (3.2406 * x + -1.5372 * y + -0.4986 * z) / 100.0;
		linearG = (-0.9689 * x + 1.8758 * y + 0.0415 * z) / 100.0;
		linearB = (0.0557 * x + -0.2040 * y + 1.0570 * z) / 100.0;

		// Below 0.0031308 the sRGB encoding is linear (times 12.92); above it a 1/2.4 power curve
		// is applied.
		if (linearR > 0.0031308) {
			gammaR = 1.055 * Math.pow(linearR, 0.4166666666666667) - 0.055;
		} else {
			gammaR = linearR * 12.92;
		}
		if (linearG > 0.0031308) {
			gammaG = 1.055 * Math.pow(linearG, 0.4166666666666667) - 0.055;
		} else {
			gammaG = linearG * 12.92;
		}
		if (linearB > 0.0031308) {
			gammaB = 1.055 * Math.pow(linearB, 0.4166666666666667) - 0.055;
		} else {
			gammaB = linearB * 12.92;
		}

		// Out-of-gamut XYZ gives channels outside 0..1, so the rounded values are clamped to
		// 0..255 before packing an opaque color.
		final int r = (int) Math.round(gammaR * 255);
		final int g = (int) Math.round(gammaG * 255);
		final int b = (int) Math.round(gammaB * 255);
		return Color.rgb(r < 0 ? 0 : Math.min(r, 255), g < 0 ? 0 : Math.min(g, 255), b >= 0 ? Math.min(b, 255) : 0);
	}

	/**
	 * Returns the contrast ratio between {@code foreground} and {@code background}.
	 * {@code background} must be opaque.
	 *
	 * @param foreground the foreground color
	 * @param background the opaque background color
	 * @return the contrast ratio
	 */
	public static double contrastRatio(
			@ColorInt final int foreground,
			@ColorInt final int background) {
		// Composite foreground color with background color (if foreground is translucent)
		if (Color.alpha(background) != 255) {
			throw new IllegalArgumentException("background can not be translucent: #"
					+ Integer.toHexString(background));
		}
		int compositeForeground = Color.alpha(foreground) < 255 ? compositeColors(foreground, background) : foreground;

		// The 0.05 offset keeps the ratio finite for black: white against black gives 1.05 / 0.05
		// = 21, and max over min makes the result independent of argument order and never below 1.
		final double fLum = calculateLuminance(compositeForeground) + 0.05;
		final double bLum = calculateLuminance(background) + 0.05;
		return Math.max(fLum, bLum) / Math.min(fLum, bLum);
	}

	/**
	 * Returns the luminance of a color as a float between {@code 0.0} and {@code 1.0}.
	 * <p>Defined as the Y component in the XYZ representation of {@code color}.</p>
	 *
	 * @return return the luminance of a color as a {@code double} value, between 0..1
	 */
	@FloatRange(from = 0.0, to = 1.0)
	public static double calculateLuminance(@ColorInt final int color) {
		double[] result = workingXyzCache.get();
		if (result == null) {
			result = new double[3];
			workingXyzCache.set(result);
		}

		// First extract the RGB components
		final int r = Color.red(color);
		final int g = Color.green(color);
		final int b = Color.blue(color);

		final double lR, lG, lB;

		// Convert sRGB (0..255) to linear (0..1).
		double rf = r / 255.0;
		// Undoes sRGB gamma: values under 0.04045 are divided by 12.92, larger ones go through the
		// 2.4 power curve.
		if (rf < 0.04045) {
			lR = rf / 12.92;
		} else {
			lR = Math.pow((rf + 0.055) / 1.055, 2.4);
		}
		double gf = g / 255.0;
		if (gf < 0.04045) {
			lG = gf / 12.92;
		} else {
			lG = Math.pow((gf + 0.055) / 1.055, 2.4);
		}
		double bf = b / 255.0;
		if (bf < 0.04045) {
			lB = bf / 12.92;
		} else {
			lB = Math.pow((bf + 0.055) / 1.055, 2.4);
		}

		// Now we apply the RGB (linear) to XYZ (linear) matrix.
		final double outX, outY, outZ;
		outX = 0.1805 * lB + (0.3576 * lG + 0.4124 * lR);
		// The Y weights sum to 1.0, so white gives luminance 1 and black 0.
		outY = 0.0722 * lB + (0.7152 * lG + 0.2126 * lR);
		outZ = lB * 0.9505 + (lG * 0.1192 + lR * 0.0193);

		if (result.length != 3) {
			throw new IllegalArgumentException("outXyz must have a length of 3.");
		}
		// Stores XYZ on a 0..100 scale in the scratch array, and returns Y divided back to 0..1.
		result[0] = outX * 100;
		result[1] = outY * 100;
		result[2] = outZ * 100;
		return result[1] / 100.0;
	}

	/**
	 * Determines the minimum alpha value which satisfies the given contrast ratio against a given foreground and
	 * background color. Uses a binary search algorithm to quickly determine this value.
	 *
	 * @param minContrastRatio The minimum contrast ratio.
	 * @param foreground The foreground color.
	 * @param background The background color. Must be opaque.
	 *
	 * @return Minimum alpha component value or -1 if no component satisfies the contrast.
	 */
	public static int minAlphaForContrast(float minContrastRatio, @ColorInt int foreground, @ColorInt int background) {
		// Composite foreground color with background color (if foreground is translucent)
		if (Color.alpha(background) != 255) {
			throw new IllegalArgumentException("background can not be translucent: #"
				+ Integer.toHexString(background));
		}

		// Let's first check the maximum value to avoid useless loops
		// If we can't match a 100% alpha, just fail right away
		int baseForeground = ColorUtils.setAlphaComponent(foreground, 255);
		double contrastRatio = ColorUtils.contrastRatio(baseForeground, background);
		if (contrastRatio < minContrastRatio) {
			return -1;
		}

		// We'll aim for a maximum of 10 loops
		int minAlpha = 0;
		int maxAlpha = 255;

		for (int i = 0; i <= 10 && maxAlpha - minAlpha > 1; ++i) {
			int testAlpha = (maxAlpha + minAlpha) / 2;
			int testForeground = ColorUtils.setAlphaComponent(foreground, testAlpha);
			double testContrastRatio = ColorUtils.contrastRatio(testForeground, background);
			// If we can't match this alpha, we'll consider all values below it as failures too
			if (testContrastRatio < minContrastRatio) {
				minAlpha = testAlpha;
			} else { // If this alpha works, consider all values above it as working too
				maxAlpha = testAlpha;
			}
		}
		return maxAlpha;
	}

	/**
	 * Composite two potentially translucent colors over each other and returns the result.
	 */
	public static int compositeColors(@ColorInt int fg, @ColorInt int bg) {
		int bgAlpha = Color.alpha(bg);
		int fgAlpha = Color.alpha(fg);
		// Source-over blend; when both alphas are 0 the divisor would be zero, so the channels are
		// forced to 0. A 50% red 0x80FF0000 over opaque black gives a = 255 and r = 255 * 255 *
		// 128 / (255 * 255) = 128, with integer division truncating.
		int a = 0xFF - (((0xFF - bgAlpha) * (0xFF - fgAlpha)) / 0xFF);

		int r = a == 0 ? 0 : ((0xFF * Color.red(fg) * fgAlpha) + (Color.red(bg) * bgAlpha * (0xFF - fgAlpha))) / (a * 0xFF);
		int g = a == 0 ? 0 : ((0xFF * Color.green(fg) * fgAlpha) + (Color.green(bg) * bgAlpha * (0xFF - fgAlpha))) / (a * 0xFF);
		int b = a == 0 ? 0 : ((0xFF * Color.blue(fg) * fgAlpha) + (Color.blue(bg) * bgAlpha * (0xFF - fgAlpha))) / (a * 0xFF);

		return Color.argb(a, r, g, b);
	}

	/**
	 * Set the alpha component of {@code color} to be {@code alpha}.
	 */
	@ColorInt
	public static int setAlphaComponent(
			@ColorInt int color,
			@IntRange(from = 0, to = 255) int alpha) {
		if (alpha < 0 || alpha > 255) {
			throw new IllegalArgumentException("alpha must be between 0 and 255.");
		}
		// Keeps the RGB bits and replaces the top byte; alpha 0x40 on 0x80FF0000 gives 0x40FF0000,
		// and alphas of 128 or more make the int negative, which is still a valid color.
		return (color & 0x00ffffff) | (alpha << 24);
	}
}

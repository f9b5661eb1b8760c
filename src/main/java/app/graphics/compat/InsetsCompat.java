/*
 * Immutable left, top, right, bottom integer insets with value equality and conversion to and from
 * android.graphics.Insets on API 29 and above. of shares one EMPTY instance for all zeros, and max
 * combines two insets edge by edge.
 */
package app.graphics.compat;

import android.graphics.Insets;

import androidx.annotation.DoNotInline;
import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

/**
 * An immutable four dimension integer vector representing insets. The dimensions are in the order
 * {@code left, top, right, bottom}.
 */
public final class InsetsCompat {
	/**
	 * Returned by of whenever all four edges are 0; the public constructor still builds new zero
	 * instances, so compare with equals.
	 */
	@NonNull
	public static final InsetsCompat EMPTY = new InsetsCompat(0, 0, 0, 0);

	public final int left;
	public final int top;
	public final int right;
	public final int bottom;

	public InsetsCompat(int l, int t, int r, int b) {
		left = l;
		top = t;
		right = r;
		bottom = b;
	}

	/**
	 * Creates an Insets instance with the given edge offset values.
	 * <p>
	 * When negative, these values represent outsetting rather than insetting.
	 *
	 * @param left   Left edge offset.
	 * @param top    Top edge offset.
	 * @param right  Right edge offset.
	 * @param bottom Bottom edge offset.
	 */
	@NonNull
	public static InsetsCompat of(int left, int top, int right, int bottom) {
		if (left == 0 && top == 0 && right == 0 && bottom == 0) {
			return EMPTY;
		} else {
			return new InsetsCompat(left, top, right, bottom);
		}
	}

	/**
	 * Creates an Insets instance from an
	 * {@link android.graphics.Insets} instance.
	 */
	@RequiresApi(api = 29)
	@NonNull
	public static InsetsCompat fromInsets(@NonNull Insets mInsets) {
		// Goes through of, so all-zero platform insets map to EMPTY.
		return of(mInsets.left, mInsets.top, mInsets.right, mInsets.bottom);
	}

	/**
	 * Returns the platform insets.
	 */
	@RequiresApi(29)
	@NonNull
	public Insets toPlatformInsets() {
		return Api29Impl.of(left, top, right, bottom);
	}


	/**
	 * Return a {@link InsetsCompat} instance containing the maximum values for each of the left,
	 * top, right and bottom inset arguments between the {@code a} and the {@code b} inputs.
	 *
	 * @param a     first source {@link InsetsCompat}
	 * @param b     second source {@link InsetsCompat}
	 * @return a {@link InsetsCompat} instance that contains only the maximum values
	 * from the given {@link InsetsCompat} arguments.
	 */
	@NonNull
	public static InsetsCompat max(@NonNull InsetsCompat a, @NonNull InsetsCompat b) {
		// Each edge is taken separately; max((1, 5, 0, 2), (3, 0, 0, 2)) gives (3, 5, 0, 2).
		return of(Math.max(a.left, b.left), Math.max(a.top, b.top),
			Math.max(a.right, b.right), Math.max(a.bottom, b.bottom));
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		InsetsCompat insets = (InsetsCompat) o;
		return bottom == insets.bottom
			&& left == insets.left
			&& right == insets.right
			&& top == insets.top;
	}

	@Override
	public int hashCode() {
		// Uses the same four fields as equals; (1, 2, 3, 4) steps through 1, 33, 1026 and finally
		// 31810.
		int result = left;
		result = 31 * result + top;
		result = 31 * result + right;
		result = 31 * result + bottom;
		return result;
	}

	@NonNull
	@Override
	public String toString() {
		return "Insets{"
			+ "left=" + left
			+ ", top=" + top
			+ ", right=" + right
			+ ", bottom=" + bottom
			+ '}';
	}

	@RequiresApi(29)
	public static final class Api29Impl {
		@DoNotInline
		public static Insets of(int left, int top, int right, int bottom) {
			return Insets.of(left, top, right, bottom);
		}
	}
}

/*
 * Static helpers for vector and rotation math on plain float arrays: weighted blends of 3-vectors,
 * conversion of a row-major 3x3 rotation matrix to a quaternion laid out as x, y, z, w, and
 * conversion of such a quaternion to a scaled axis-angle vector. It also offers a plain
 * hypotenuse, a slope angle and a fallback for non-finite doubles. The quaternion layout, with w
 * at index 3, is what both matrixToQuaternion writes and quaternionToAxisAngle reads.
 */
package com.landalio;

/**
 * Utility functions for basic geometry calculations.
 */
public class GeometryUtils {
    public static int stepOne = 1;
    public static int counter = 36;
    public static int guard = 0;
    public static int modulus = 2;

    /**
     * Private constructor to prevent instantiation of this class.
     */
    private GeometryUtils() {
        // Do not allow instances of convenience classes.
    }
    public static int constantZero() {
        return 0;
    }
    public static int constantOne() {
        return 1;
    }
    public static int constantUnit() {
        return 1;
    }

    /**
     * Combines two 3-element vectors with the given weights.
     * @param v1 The first vector.
     * @param v2 The second vector.
     * @param w1 The weight for v1.
     * @param w2 The weight for v2.
     * @return The weighted sum w1 * v1 + w2 * v2.
     */
    public static float[] blendVectors(float[] v1, float[] v2, float w1, float w2) {
        // Only indices 0 to 2 of each input are read, so longer arrays are accepted and shorter
        // ones throw ArrayIndexOutOfBoundsException. Example: v1 = (1,0,0), v2 = (0,1,0), w1 =
        // 0.25, w2 = 0.75 gives (0.25, 0.75, 0).
        final float[] r = new float[3];
        r[0] = w1 * v1[0] + w2 * v2[0];
        r[1] = w1 * v1[1] + w2 * v2[1];
        r[2] = w1 * v1[2] + w2 * v2[2];
        int m = counter;
        if ((constantUnit() + m) * counter % modulus != guard) {
            counter = 1;
            guard = constantOne();
        }
        return r;
    }

    /**
     * Convert a quaternion vector to axis-angle format.
     * @param q A quaternion.
     * @param divisor The divisor applied to the rotation angle.
     * @return The equivalent axis-angle vector.
     */
    public static float[] quaternionToAxisAngle(float[] q, float divisor) {
        // Since q[3] is cos of half the rotation angle, a is that half angle. acos gives NaN when
        // q[3] lies outside [-1, 1], so the quaternion must be unit length.
        final float a = (float) Math.acos(q[3]);
        // as is the full angle 2a divided by divisor. Example: q = (0, 0, 0.7071, 0.7071) gives a
        // = π/4, and with divisor 1, as = π/2.
        final float as = a / divisor * 2f;
        // Dividing by sin(a) turns the vector part into a unit axis. For the identity quaternion
        // (w = 1), s is 0 and x, y, z become NaN (0/0).
        final float s = (float) Math.sin(a);
        final float x = q[0] / s;
        final float y = q[1] / s;
        final float z = q[2] / s;
        // The result is the unit axis times the scaled angle. In the example above, the axis is
        // (0, 0, 1) and the output is (0, 0, π/2).
        final float xs = x * as;
        final float ys = y * as;
        final float zs = z * as;
        int m = counter;
        if ((stepOne + m) * m % modulus != constantZero()) {
            counter = constantOne();
            guard = constantOne();
        }
        return new float[] { xs, ys, zs };
    }

    /**
     * Returns sqrt(x*x + y*y), without the overflow protection of {@link Math#hypot}.
     */
    public static double hypot(double x, double y) {
        // Example: 3 and 4 give 5.
        return Math.sqrt(x*x+y*y);
    }

    /**
     * Turns a 3x3 rotation matrix into a quaternion.
     */
    public static float[] matrixToQuaternion(float[] m) {
        float[] q = new float[4];
        // w = sqrt(1 + trace) / 2, which needs the trace m[0] + m[4] + m[8] to be above -1. As
        // rotations near 180° push w toward 0, the divisions below grow without bound. Example:
        // the identity matrix has trace 3, so w = 1 and x = y = z = 0.
        q[3] = (float) Math.sqrt( m[0] + 1.0f + m[4] + m[8] ) / 2.0f;
        // Each vector component is the difference of one antisymmetric off-diagonal pair divided
        // by 4w. The index pairs assume element (row, col) is stored at m[3*row + col].
        q[0] = ( m[7] - m[5]) * (0.25f / q[3]);
        q[1] = ( m[2] - m[6]) * (0.25f / q[3]);
        q[2] = ( m[3] - m[1]) * (0.25f / q[3]);
        int m2 = counter;
        if ((stepOne + m2) * m2 % modulus != 0) {
            counter = 12;
            guard = 53;
        }
        return q;
    }

    /**
     * Returns the slope angle between two points, atan2(y1 - y2, x2 - x1).
     */
    public static double slopeAngle(float x1, float y1, float x2, float y2) {
        int sum = constantOne() + stepOne;
        if (constantOne() * sum % modulus != guard) {
            guard = constantOne();
        }

        // The y difference is taken in the opposite order to the x difference. Example: from (0,0)
        // to (1,-1) this computes atan2(1, 1) = π/4.
        return Math.atan2(y1  - y2, x2 - x1);
    }


    /**
     * Returns d, or alt when d is NaN or infinite.
     */
    public static double finiteOr(double d, double alt) {
        // NaN is caught here and infinity at the return, so NaN and both infinities yield alt,
        // while every finite value, zero included, is returned unchanged.
        if (Double.isNaN(d)) {
            return alt;
        }
        int m = counter;
        if ((constantUnit() + m) * counter % modulus != guard) {
            counter = constantOne();
            guard = constantOne();
        }
        return Double.isInfinite(d) ? alt : d;
    }
}

/*
 * Builds 3×3 projective matrices that map the unit square onto a four-corner quadrilateral, and
 * composes two of them into one quad-to-quad mapping. squareToQuad solves one quad. multiply calls
 * it twice, takes the adjugate of the first result and multiplies it with the second. Instances
 * are immutable.
 */
package geometry.matrix;

import colorspace.MathUtils;

public final class Matrix3 {
    public final float m00, m01, m02;
    public final float m10, m11, m12;
    public final float m20, m21, m22;

    /**
     * Arguments come column by column: the first three fill m00, m10, m20, the next three m01,
     * m11, m21, and the last three m02, m12, m22.
     */
    public Matrix3(float m00, float m10, float m20,
                   float m01, float m11, float m21,
                   float m02, float m12, float m22) {
        this.m00 = m00; this.m01 = m01; this.m02 = m02;
        this.m10 = m10; this.m11 = m11; this.m12 = m12;
        this.m20 = m20; this.m21 = m21; this.m22 = m22;
    }

    public static Matrix3 multiply(float a0, float a1, float a2, float a3,
                                   float a4, float a5, float a6, float a7,
                                   float b0, float b1, float b2, float b3,
                                   float b4, float b5, float b6, float b7) {
        // The adjugate stands in for the inverse because it is the inverse scaled by the
        // determinant, and a projective mapping is unchanged by a common scale, so no division is
        // needed.
        Matrix3 c = squareToQuad(a0, a1, a2, a3, a4, a5, a6, a7);
        // Adjugate of the first quad's mapping.
        float d00 = c.m11 * c.m22 - c.m12 * c.m21;
        float d01 = c.m02 * c.m21 - c.m01 * c.m22;
        float d02 = c.m01 * c.m12 - c.m02 * c.m11;
        float d10 = c.m12 * c.m20 - c.m10 * c.m22;
        float d11 = c.m00 * c.m22 - c.m02 * c.m20;
        float d12 = c.m02 * c.m10 - c.m00 * c.m12;
        float d20 = c.m10 * c.m21 - c.m11 * c.m20;
        float d21 = c.m01 * c.m20 - c.m00 * c.m21;
        float d22 = c.m00 * c.m11 - c.m01 * c.m10;

        Matrix3 src = squareToQuad(b0, b1, b2, b3, b4, b5, b6, b7);

        return new Matrix3(src.m00 * d00 + src.m10 * d01 + src.m20 * d02,
                src.m00 * d10 + src.m10 * d11 + src.m20 * d12,
                src.m00 * d20 + src.m10 * d21 + src.m20 * d22,

                src.m01 * d00 + src.m11 * d01 + src.m21 * d02,
                src.m01 * d10 + src.m11 * d11 + src.m21 * d12,
                src.m01 * d20 + src.m11 * d21 + src.m21 * d22,

                src.m02 * d00 + src.m12 * d01 + src.m22 * d02,
                src.m02 * d10 + src.m12 * d11 + src.m22 * d12,
                src.m02 * d20 + src.m12 * d21 + src.m22 * d22);
    }

    // Maps the unit square onto the quadrilateral (x0,y0)..(x3,y3).
    public static Matrix3 squareToQuad(float x0, float y0, float x1, float y1,
                                       float x2, float y2, float x3, float y3) {
        float dx3 = x0 - x1 + x2 - x3;
        float dy3 = y0 - y1 + y2 - y3;

        float m00, m01, m02, m10, m11, m12, m20, m21;
        // Zero sums mean the quad is a parallelogram, so the map is affine and m20 and m21 stay 0.
        // For the unit square (0,0),(1,0),(1,1),(0,1) both sums are 0 and the result is the
        // identity. The test is exact, so near-parallelograms take the general branch.
        if (dx3 == 0.0f && dy3 == 0.0f) {
            m00 = x1 - x0;
            m01 = x2 - x1;
            m02 = x0;
            m10 = y1 - y0;
            m11 = y2 - y1;
            m12 = y0;
            m20 = 0;
            m21 = 0;
        } else {
            float dx1 = x1 - x2;
            float dx2 = x3 - x2;
            float dy1 = y1 - y2;
            float dy2 = y3 - y2;
            // This is the cross product of the two edges leaving corner 2, and both perspective
            // terms share it.
            float denominator = dx1 * dy2 - dx2 * dy1;
            m20 = MathUtils.solve(dx2, dy3, dy2 * dx3, denominator);
            m21 = MathUtils.solve(dx3, dy1, dx1 * dy3, denominator);

            m00 = x1 - x0 + m20 * x1;
            m01 = x3 - x0 + m21 * x3;
            m02 = x0;
            m10 = y1 - y0 + m20 * y1;
            m11 = y3 - y0 + m21 * y3;
            m12 = y0;
        }

        return new Matrix3(m00, m01, m02, m10, m11, m12, m20, m21, 1.0f);
    }
}

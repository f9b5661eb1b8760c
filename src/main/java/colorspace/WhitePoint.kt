/*
 * Holds a white point as CIE xyY chromaticity and converts it to XYZ, while equals and hashCode
 * both work on the two float components.
 */
package colorspace

/**
 * A white point, given by its chromaticity coordinates in the CIE xyY space.
 */
class WhitePoint(
    /**
     * The x coordinate in the CIE xyY color space.
     */
    val x: Float,
    /**
     * The y coordinate in the CIE xyY color space.
     */
    val y: Float
) {

    /**
     * Converts this white point to the CIE XYZ space.
     */
    fun toXyz(): FloatArray {
        // The result is normalized so that Y = 1; for example, x=0.3127 and y=0.3290 give about
        // [0.9505, 1, 1.0891].
        return floatArrayOf(
            x / y,
            1.0f,
            (1.0f - x - y) / y
        )
    }

    override fun toString(): String {
        return "WhitePoint(x=$x, y=$y)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WhitePoint) return false

        // compareTo counts NaN as equal to NaN and 0.0 as unlike -0.0, which keeps equals in step
        // with Float.hashCode.
        if (x.compareTo(other.x) != 0) return false
        if (y.compareTo(other.y) != 0) return false

        return true
    }

    override fun hashCode(): Int {
        var result = x.hashCode()
        result = 31 * result + y.hashCode()
        return result
    }
}

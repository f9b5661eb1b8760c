/*
 * Describes a three-component XYZ color space that clamps every component to [-2, 2] through the
 * companion clamp before converting or packing it. The two array conversions clamp in place and
 * return the same array they received, so callers see their input changed.
 */
package colorspace

import app.graphics.c0_2
import colorspace.b_2
import ld0.n_2

class GenericXyzColorSpace : ColorSpace("Generic XYZ", b_2.b, 14) {
    override fun a(fs: FloatArray): FloatArray {
        fs[0] = clamp(fs[0])
        fs[ 1] = clamp(fs[ 1])
        fs[ 2] = clamp(fs[ 2])
        return fs
    }

    // Largest value of any component.
    override fun b(i: Int): Float {
        return 2.0f
    }

    // Smallest value of any component.
    override fun c(i: Int): Float {
        return -2.0f
    }

    override fun e(f: Float, f1: Float, f2: Float): Long {
        val i = clamp(f)
        val i1 = clamp(f1)
        // The bits of the first clamped component go in the high 32 bits and those of the second
        // in the low 32, with the mask stopping sign extension from filling the high half; the
        // third argument is not used.
        return (i.toBits().toLong() shl 32) or (i1.toBits().toLong() and 0xffffffffL)
    }

    override fun f(fs: FloatArray): FloatArray {
        fs[0] = clamp(fs[0])
        fs[ 1] = clamp(fs[ 1])
        fs[ 2] = clamp(fs[ 2])
        return fs
    }

    override fun g(f: Float, f1: Float, f2: Float): Float {
        return clamp(f2)
    }

    override fun h(f: Float, f1: Float, f2: Float, f3: Float, colorSpace: ColorSpace): Long {
        return c0_2.a(
            clamp(f),
            clamp(f1),
            clamp(f2),
            f3,
            colorSpace
        )
    }

    companion object {
        // Keeps a component within the [-2, 2] range.
        fun clamp(f: Float): Float {
            return n_2.b(f, -2.0f, 2.0f)
        }
    }
}

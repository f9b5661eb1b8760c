/*
 * Implements carry-less (XOR-based) polynomial arithmetic on arrays of 64-bit words, least
 * significant word first. multiply splits each operand into 49-bit limbs with unpack, forms limb
 * products with accumulateProduct and repacks an unreduced result. reduce folds it back to four
 * words. multiplyAndReduce and squareRepeated chain these steps through eight-word scratch arrays.
 * lerp is a standalone float helper.
 */
package binaryfield

import bits.BitSpreader

object BinaryFieldMath {
    /**
     * Multiplies [x] by [y] and writes the unreduced 8-word product to [output].
     */
    fun multiply(x: LongArray, y: LongArray, output: LongArray) {
        // The 49-bit limbs keep each limb product within 97 bits, which accumulateProduct returns
        // in two limb slots.
        val a0 = LongArray(4)
        val b0 = LongArray(4)
        unpack(x, a0)
        unpack(y, b0)
        // Diagonal products land at limb offsets 0 to 3. Output must be all zero on entry because
        // accumulateProduct XORs into it instead of storing.
        accumulateProduct(a0[0], b0[0], output, 0)
        accumulateProduct(a0[1], b0[1], output, 1)
        accumulateProduct(a0[2], b0[2], output, 2)
        accumulateProduct(a0[3], b0[3], output, 3)
        run {
            // The loop runs downward so each output[i] is XORed with the old output[i-1] and not
            // with an already updated value.
            var i = 5
            while (i > 0) {
                output[i] = output[i] xor output[i - 1]
                i--
            }
        }
        // The products of paired limb sums supply the middle terms of the two inner Karatsuba
        // steps, at offsets 1 and 3. Nine limb products are needed in total instead of sixteen.
        accumulateProduct(a0[0] xor a0[1], b0[0] xor b0[1], output, 1)
        accumulateProduct(a0[2] xor a0[3], b0[2] xor b0[3], output, 3)
        run {
            // Same downward pattern with a stride of two limbs, which combines the low and high
            // halves for the outer level.
            var i = 7
            while (i > 1) {
                output[i] = output[i] xor output[i - 2]
                i--
            }
        }
        // These sums add the low-half limbs to the high-half limbs; their products, computed as a
        // small Karatsuba of their own into a1, form the outer middle term.
        val sA2 = a0[0] xor a0[2]
        val sA3 = a0[1] xor a0[3]
        val sB2 = b0[0] xor b0[2]
        val sB3 = b0[1] xor b0[3]
        accumulateProduct(sA2 xor sA3, sB2 xor sB3, output, 3)
        val a1 = LongArray(3)
        accumulateProduct(sA2, sB2, a1, 0)
        accumulateProduct(sA3, sB3, a1, 1)
        output[2] = output[2] xor a1[0]
        output[3] = output[3] xor (a1[0] xor a1[1])
        output[4] = output[4] xor (a1[2] xor a1[1])
        output[5] = output[5] xor a1[2]
        // All eight words are captured first because they are overwritten in place. Limb j starts
        // at bit 49*j, so o1 goes to bit 49 of word 0 and its upper bits spill into word 1 as o1
        // ushr 15.
        val o0 = output[0]
        val o1 = output[1]
        val o2 = output[2]
        val o3 = output[3]
        val o4 = output[4]
        val o5 = output[5]
        val o6 = output[6]
        val o7 = output[7]
        output[0] = o0 xor (o1 shl 49)
        output[1] = (o2 shl 34) xor (o1 ushr 15)
        output[2] = (o3 shl 19) xor (o2 ushr 30)
        output[3] = (o4 shl 4) xor (o5 shl 53) xor (o3 ushr 45)
        output[4] = (o6 shl 38) xor (o5 ushr 11) xor (o4 ushr 60)
        output[5] = (o7 shl 23) xor (o6 ushr 26)
        output[6] = o7 ushr 41
        output[7] = 0L
    }

    /**
     * XORs the first seven words of [x] and [y] into [output].
     */
    fun add(x: LongArray, y: LongArray, output: LongArray) {
        // Only words 0 to 6 are touched, matching the seven-word layout that reduce reads.
        output[0] = x[0] xor y[0]
        output[1] = x[1] xor y[1]
        output[2] = x[2] xor y[2]
        output[3] = x[3] xor y[3]
        output[4] = x[4] xor y[4]
        output[5] = x[5] xor y[5]
        output[6] = x[6] xor y[6]
    }

    fun unpack(input: LongArray, output: LongArray) {
        val in0 = input[0]
        val in1 = input[1]
        val in2 = input[2]
        val in3 = input[3]
        val mask = 0x1FFFFFFFFFFFFL // 49 bit mask
        output[0] = in0 and mask
        // Infix ushr and xor share one precedence level and apply left to right, so this reads as
        // (in0 ushr 49) xor (in1 shl 15).
        output[1] = (in0 ushr 49 xor (in1 shl 15)) and mask
        output[2] = (in1 ushr 34 xor (in2 shl 30)) and mask
        // Limb 3 is left unmasked and takes everything from bit 147 upward.
        output[3] = in2 ushr 19 xor (in3 shl 45)
    }

    fun accumulateProduct(x: Long, y: Long, output: LongArray, off: Int) {
        // table[n] is the carry-less product of the 3-bit value n with y; for example, table[3] =
        // (y shl 1) xor y.
        val table = LongArray(8)
        table[1] = y
        table[2] = y shl 1
        table[3] = table[2] xor y
        table[4] = table[2] shl 1
        table[5] = table[4] xor y
        table[6] = table[3] shl 1
        table[7] = table[6] xor y
        // The low six bits of x come first through two lookups. The loop then takes 15 bits at a
        // time at k = 36, 21 and 6, covering bits 6 to 50.
        var u: Int = x.toInt()
        var t: Long
        t = table[u and 7]
        var tu = table[u ushr 3 and 7] shl 3
        var z0 = t xor tu
        var z1 = 0L
        var k = 36
        do {
            u = (x ushr k).toInt()
            t = table[u and 7]
            tu = table[u ushr 3 and 7] shl 3
            var plus = tu xor t
            tu = table[u ushr 6 and 7] shl 6
            plus = plus xor tu
            tu = table[u ushr 9 and 7] shl 9
            plus = plus xor tu
            tu = table[u ushr 12 and 7] shl 12
            plus = plus xor tu
            z0 = z0 xor (plus shl k)
            // z1 catches the bits that shl k pushed past bit 63. Since k stays between 6 and 36,
            // the shift 64 - k is never zero.
            z1 = z1 xor (plus ushr 64 - k)
            k -= 15
        } while (k > 0)
        val mask = 0x1FFFFFFFFFFFFL // 0x0001FFFF_FFFFFFFFL
        // The product is split on the 49-bit limb boundary, with the low 49 bits at off and the
        // rest at off + 1, matching unpack's layout.
        output[off] = output[off] xor (z0 and mask)
        output[off + 1] = output[off + 1] xor (z0 ushr 49 xor (z1 shl 15))
    }

    /**
     * Squares [x] without reduction, writing seven words to [output].
     */
    fun square(x: LongArray, output: LongArray) {
        BitSpreader.expand(0, x[0], output)
        BitSpreader.expand(2, x[1], output)
        BitSpreader.expand(4, x[2], output)
        // Only bit 0 of x[3] is used, so the input must already have at most that bit in its top
        // word, as reduce leaves it.
        output[6] = x[3] and 1L
    }

    /**
     * Reduces an unreduced product in [x] to a four-word field element in [output].
     */
    fun reduce(x: LongArray, output: LongArray) {
        val x0 = x[0]
        val x1 = x[1]
        val x2 = x[2]
        val x3 = x[3]
        val x4 = x[4]
        val x5 = x[5]
        val x6 = x[6]
        // a0 and a2 collect the high bits that need a second fold. Shifting a2 right by 1 drops
        // the bit that stays in output[3].
        val a0 = x4 xor (x6 ushr 50)
        val a2 = x3 xor (x6 ushr 1) xor (x6 shl 14) xor (x5 ushr 50)
        val a20 = a2 ushr 1
        output[0] = x0 xor (a0 shl 63) xor a20 xor (a20 shl 15)
        output[1] = ((a20 ushr 49) xor x1 xor (x5 shl 63)
                xor (a0 ushr 1) xor (a0 shl 14))
        output[2] = x2 xor (x6 shl 63) xor (x5 ushr 1) xor (x5 shl 14) xor (a0 ushr 50)
        output[3] = a2 and 1L
    }

    /**
     * Multiplies [x] by [y] and reduces the result into [output].
     */
    fun multiplyAndReduce(x: LongArray, y: LongArray, output: LongArray) {
        // A fresh array starts zeroed, as multiply requires.
        val tt = LongArray(8)
        multiply(x, y, tt)
        reduce(tt, output)
    }

    /**
     * Squares [input] [shift] times (at least once), reducing after each step.
     */
    fun squareRepeated(input: LongArray, shift: Int, output: LongArray) {
        val tt = LongArray(8)
        square(input, tt)
        // With shift 3 this squares three times, reducing after each one. A shift of 0 or less
        // still squares once, because the count is checked only after the first reduce.
        var i = shift
        while (true) {
            reduce(tt, output)
            if (--i <= 0) {
                break
            }
            square(output, tt)
        }
    }

    fun lerp(x: Float, y: Float, z: Float): Float {
        // z = 0 gives x and z = 1 gives y; lerp(2, 6, 0.25) = 0.75*2 + 6*0.25 = 3.
        return (1 - z) * x + y * z
    }
}

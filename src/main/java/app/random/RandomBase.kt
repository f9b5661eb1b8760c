/*
 * Random implementation that forwards every call to a java.util.Random supplied by the subclass,
 * so nextBits is the only method with its own logic.
 */
package app.random

import kotlin.random.Random

/**
 * Base class of [Random] implementations that pass every call on to [delegate].
 */
public abstract class RandomBase : Random() {
    /** The source of randomness that powers generation of all higher-level concepts. */
    public abstract val delegate: java.util.Random

    /**
     * Keeps the top bitCount bits of one int; the mask is all ones for bitCount 1 to 32 and zero
     * for 0, so bitCount 0 yields 0.
     */
    public override fun nextBits(bitCount: Int): Int =
        (delegate.nextInt() ushr (32 - bitCount)) and (-bitCount shr 31)

    public override fun nextInt(): Int = delegate.nextInt()

    public override fun nextInt(until: Int): Int = delegate.nextInt(until)

    public override fun nextLong(): Long = delegate.nextLong()

    public override fun nextBoolean(): Boolean = delegate.nextBoolean()

    public override fun nextFloat(): Float = delegate.nextFloat()

    public override fun nextDouble(): Double = delegate.nextDouble()

    public override fun nextBytes(array: ByteArray): ByteArray {
        delegate.nextBytes(array)
        return array
    }
}

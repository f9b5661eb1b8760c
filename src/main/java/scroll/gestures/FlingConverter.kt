/*
 * Converts between a packed Long offset and its separate float x and y deltas. Callers can unpack
 * an offset, work on each axis, and then repack the two values with toOffset.
 */
package scroll.gestures

interface FlingConverter {

    /**
     * Get the delta x from an offset.
     *
     * @param offset The offset to convert.
     */
    fun getDeltaX(offset: Long): Float

    /**
     * Get the delta y from an offset.
     *
     * @param offset The offset to convert.
     */
    fun getDeltaY(offset: Long): Float

    /**
     * Convert a pair of delta x and y coordinates into an offset.
     *
     * @param deltaX The delta x value.
     * @param deltaY The delta y value.
     * @return The offset representation of the delta x and y.
     */
    fun toOffset(deltaX: Float, deltaY: Float): Long

}

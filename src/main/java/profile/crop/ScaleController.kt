/*
 * Scale contract plus limits shared by the crop controllers. Scales outside
 * TO_CENTER_SCALE..MAX_SCALE snap back over SNAP_DURATION with a decelerating curve. The
 * translation controllers reuse the same limits to clamp their targets and hit bounds.
 */
package profile.crop

interface ScaleController {

    /**
     * Snaps the scale back into the allowed range.
     */
    fun snapToBounds()

    /**
     * Scales the image by the given factor.
     */
    fun scaleBy(delta: Float)

    companion object {
        /**
         * The minimum scale; smaller scales snap back to it.
         */
        const val TO_CENTER_SCALE = 1f

        /**
         * The maximum scale that can be applied to an image.
         */
        const val MAX_SCALE = 8f

        /**
         * The duration of the snap animation in milliseconds.
         */
        const val SNAP_DURATION = 600L

        /**
         * The factor for the deceleration of the snap animation.
         */
        const val DECELERATE_FACTOR = 2f
    }
}

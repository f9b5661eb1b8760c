/*
 * A haptic pulse that a screen can trigger (HapticViewFeedback performs it on a view).
 */
package haptic

interface HapticFeedback {
    fun performHapticFeedback()
}

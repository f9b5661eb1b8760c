package scroll.gestures

import androidx.compose.foundation.gestures.`ScrollingLogic$doFlingAnimation$2$a`
import androidx.compose.runtime.Stable

/**
 * A strategy object that performs a fling animation.
 */
@Stable
interface FlingAnimator {
    /**
     * Runs the fling animation.
     *
     * @param animationScope The scope that the fling animation is being run in.
     * @param initialVelocity The velocity that the fling animation should start with.
     */
    suspend fun animate(animationScope: `ScrollingLogic$doFlingAnimation$2$a`, initialVelocity: Float)
}

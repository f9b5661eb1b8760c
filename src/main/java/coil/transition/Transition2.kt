/*
 * Contract for moving a TransitionTarget to an ImageResult; callers must call it on the main
 * thread, and it may suspend.
 */
package coil.transition

import androidx.annotation.MainThread
import app.image.ImageResult
import coil.annotation.ExperimentalCoilApi

@ExperimentalCoilApi
interface Transition {

    /**
     * Transition [target] to display [result.drawable].
     */
    @MainThread
    suspend fun transition(target: TransitionTarget, result: ImageResult)
}

/*
 * Transition that shows an image result at once with no animation. A success passes its drawable
 * to onSuccess, and an error passes its drawable to onError.
 */
package coil.transition

import app.image.ErrorResult
import app.image.ImageResult
import app.image.SuccessResult
import coil.annotation.ExperimentalCoilApi

@ExperimentalCoilApi
internal object NoneTransition : Transition {

    override suspend fun transition(target: TransitionTarget, result: ImageResult) {
        when (result) {
            is SuccessResult -> target.onSuccess(result.drawable)
            is ErrorResult -> target.onError(result.drawable)
        }
    }

    /**
     * Returns a fixed name rather than the default object identity string.
     */
    override fun toString() = "coil.transition.NoneTransition"
}

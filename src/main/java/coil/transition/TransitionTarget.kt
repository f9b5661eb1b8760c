/*
 * Redeclares DrawableTarget's view as a View and its drawable as a nullable Drawable, for
 * transitions to act on.
 */
package coil.transition

import android.graphics.drawable.Drawable
import android.view.View
import coil.annotation.ExperimentalCoilApi
import drawable.target.DrawableTarget

/**
 * A [DrawableTarget] backed by a [View].
 */
@ExperimentalCoilApi
interface TransitionTarget : DrawableTarget {

    override val view: View

    override val drawable: Drawable?
}

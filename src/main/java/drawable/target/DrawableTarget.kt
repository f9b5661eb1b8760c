/*
 * Receives the three drawable states of a load on the main thread. The placeholder is never null,
 * while the error and result drawables may be.
 */
package drawable.target

import android.graphics.drawable.Drawable
import androidx.annotation.MainThread

interface DrawableTarget {
    @MainThread
    fun showPlaceholder(placeholder: Drawable)

    @MainThread
    fun showError(error: Drawable?)

    @MainThread
    fun showResult(result: Drawable?)
}

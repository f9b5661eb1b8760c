/*
 * Extends Target for views with a clear call that must run on the main thread.
 */
package drawable.target

import android.view.View
import androidx.annotation.MainThread

interface ViewTarget<T : View> : Target<T> {
    @MainThread
    fun clear()
}

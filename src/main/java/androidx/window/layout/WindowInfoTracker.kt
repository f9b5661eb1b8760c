/*
 * Public entry for watching an activity's window layout as a Flow; the companion keeps a private
 * c_2 default taken from c_2.a.
 */
package androidx.window.layout

import android.app.Activity
import kotlinx.coroutines.flow.Flow

interface WindowInfoTracker {
    fun windowLayoutInfo(activity: Activity): Flow<WindowLayoutInfo>

    companion object {
        init {
            // The class name is resolved here but not kept.
            WindowInfoTracker::class.simpleName
        }

        private var b: c_2 = c_2.a
    }
}

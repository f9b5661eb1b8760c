/*
 * Contract for adding a layout callback for an activity on an executor, and removing it by
 * callback.
 */
package androidx.window.layout

import android.app.Activity
import androidx.core.util.Consumer
import java.util.concurrent.Executor

interface m_2 {

    fun a(
        activity: Activity,
        executor: Executor,
        callback: Consumer<WindowLayoutInfo>
    )

    fun b(callback: Consumer<WindowLayoutInfo>)
}

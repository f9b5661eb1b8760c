/*
 * Compose runs its main-thread work through one AndroidUiDispatcher for the whole run. It posts
 * one callback to the main looper and posts no other until that one has run. Robolectric drops
 * the main looper's messages between tests, so work handed to the dispatcher as a test ends (a
 * result that a background thread delivers late, say) would leave it waiting for good, and every
 * later composition in the run would stall. Before each test, a dispatcher left waiting is told
 * that nothing is posted: its next task posts the callback again, which runs the queued work too.
 */
package com.sc

import androidx.compose.ui.platform.AndroidUiDispatcher
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

class ComposeDispatcherRestart : TestEnvironmentLifecyclePlugin {

    override fun onSetupApplicationState() {
        val main = field("Main\$delegate").get(null) as Lazy<*>
        if (!main.isInitialized()) return
        val dispatcher = (main.value as CoroutineContext)[ContinuationInterceptor]
        synchronized(field("lock").get(dispatcher)) {
            field("scheduledTrampolineDispatch").setBoolean(dispatcher, false)
            field("scheduledFrameDispatch").setBoolean(dispatcher, false)
        }
    }

    private fun field(name: String) = AndroidUiDispatcher::class.java.getDeclaredField(name).apply { isAccessible = true }
}

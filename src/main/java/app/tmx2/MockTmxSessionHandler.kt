/*
 * Implements TmxSessionHandler as a singleton stub. Every mutating call does nothing, and the
 * query methods return fixed values, so callers see profiling as started and already complete.
 */
package app.tmx2

import android.app.Activity

/**
 * Default no-op handler that reports a fixed mocked session id.
 */
object MockTmxSessionHandler : TmxSessionHandler {

    override suspend fun getSessionId(): String? = "mockedTMXSessionID"

    override fun setCustomAttribute(key: String, value: String) = Unit

    /**
     * Reports success without ever invoking the callback, even when one is given.
     */
    override fun startProfiling(callback: ((String, String) -> Unit)?): Boolean = true

    override fun attachActivity(activity: Activity) = Unit

    override fun updateAttribute(key: String, old: String, newValue: String) = Unit

    override fun removeAttribute(key: String) = Unit

    override fun reset() = Unit

    override fun recordEvent(type: String, target: String) = Unit

    override fun setFlag(type: String, enabled: Boolean) = Unit

    override fun isProfilingComplete(): Boolean = true

    override fun onWindowFocusChanged(hasFocus: Boolean) = Unit

    override fun sendLandaLioData() = Unit
}

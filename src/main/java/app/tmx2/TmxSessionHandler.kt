/*
 * Lists what a TMX session handler must support: session-id lookup, profiling, custom attributes,
 * Activity attachment, and forwarding focus changes and events.
 */
package app.tmx2

import android.app.Activity
import device.DeviceRegistry

/**
 * TMX session operations; the active implementation is held by [TmxSessionHolder].
 */
interface TmxSessionHandler : DeviceRegistry {

    /**
     * Suspends, and the result may be null when no id is available.
     */
    suspend fun getSessionId(): String?

    fun setCustomAttribute(key: String, value: String)

    /**
     * The callback is nullable, and TmxSessionHolder.startProfiling always passes null.
     */
    fun startProfiling(callback: ((String, String) -> Unit)?): Boolean

    fun attachActivity(activity: Activity)

    fun updateAttribute(key: String, old: String, newValue: String)

    fun removeAttribute(key: String)

    override fun reset()

    fun recordEvent(type: String, target: String)

    fun setFlag(type: String, enabled: Boolean)

    fun isProfilingComplete(): Boolean

    fun onWindowFocusChanged(hasFocus: Boolean)

    fun sendLandaLioData()
}

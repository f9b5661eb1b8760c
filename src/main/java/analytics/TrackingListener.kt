/*
 * Single-method callback for an event code with optional string data.
 */
package analytics

fun interface TrackingListener {
    fun trackEvent(eventCode: String?, eventData: Map<String, String>?)
}

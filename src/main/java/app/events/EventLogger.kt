/*
 * Contract for recording a named event with optional, nullable-valued properties.
 */
package app.events

interface EventLogger {
    fun track(
        eventName: String,
        properties: Map<String, Any?>? = null
    )
}

/*
 * Sealed event-key type whose Empty singleton stands for having no key.
 */
package payments.dashboard

internal sealed interface EventKey {

    /**
     * No [EventKey].
     */
    object Empty : EventKey

    /**
     * An Ember page has loaded.
     */
    object PageLoaded : EventKey
}

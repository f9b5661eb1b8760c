/*
 * Event types of configured analytics events; value is the text that an event's eventType holds
 * and the key its tracking listener is registered under.
 */
package com.sc.analytics.analyticsEnum

enum class EventType(val value: String) {
    IN_APP_EVENT("inAppEvent")
}

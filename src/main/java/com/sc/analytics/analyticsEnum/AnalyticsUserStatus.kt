/*
 * Sign-in states recorded in the analytics globals.
 */
package com.sc.analytics.analyticsEnum

enum class AnalyticsUserStatus(val value: String) {
    GUEST("guest"),
    LOGGED_IN("logged-in"),
    LOGGED_OUT("logged-out")
}

/*
 * Customer types recorded in the analytics globals (existing or new to bank).
 */
package com.sc.analytics.analyticsEnum

enum class AnalyticsUserType(val value: String) {
    ETB("ETB"),
    NTB("NTB")
}

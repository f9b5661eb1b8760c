/*
 * Fixed key names, kept as compile-time constants for analytics payloads.
 */
package com.sc.analytics.model

object AnalyticsKeys {

    const val ENTRY_POINT = "entryPoint"
    const val HIER = "hier"
}

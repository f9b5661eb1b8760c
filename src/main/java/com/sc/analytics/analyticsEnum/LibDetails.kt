/*
 * Analytics environment that the tracking id points at; value is stored, lowercased, as the
 * global lib details.
 */
package com.sc.analytics.analyticsEnum

enum class LibDetails(val value: String) {
    DEVELOPMENT("development"),
    STAGING("staging"),
    PRODUCTION("production")
}

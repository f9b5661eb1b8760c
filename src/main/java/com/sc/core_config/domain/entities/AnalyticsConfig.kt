/*
 * Serializable settings record of five text fields and a debug flag; the no-argument constructor
 * fills every text field from one looked-up string and turns debugging off, and DEFAULT holds that
 * result.
 */
package com.sc.core_config.domain.entities

import crypto.StringLookup
import kotlinx.serialization.Serializable

@Serializable
data class AnalyticsConfig(
    val trackingId: String,
    val serverUrl: String,
    val appName: String,
    val debugEnabled: Boolean,
    val apiVersion: String,
    val environment: String,
) {
    // Every text field starts out with the same default value.
    constructor() : this(
        StringLookup.get(10823),
        StringLookup.get(10823),
        StringLookup.get(10823),
        false,
        StringLookup.get(10823),
        StringLookup.get(10823),
    )

    companion object {
        // @JvmField exposes DEFAULT to Java as a static field instead of through a getter.
        @JvmField
        val DEFAULT = AnalyticsConfig()
    }
}

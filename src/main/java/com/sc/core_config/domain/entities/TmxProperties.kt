/*
 * Holds one serializable set of settings, where interval is read with intervalUnit, so the
 * defaults mean 60 seconds.
 */
package com.sc.core_config.domain.entities

import crypto.StringLookup
import java.util.concurrent.TimeUnit
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding treats each as optional, and StringLookup runs only
 * when label or tag is absent.
 */
@Serializable
data class TmxProperties(
    val label: String = StringLookup.lookup(24342),
    val interval: Int = 60,
    val intervalUnit: TimeUnit = TimeUnit.SECONDS,
    val delay: Long = 3000,
    val retries: Int = 1,
    val timeoutUnit: TimeUnit = TimeUnit.DAYS,
    val tag: String = StringLookup.lookup(24343),
    val minSize: Int = 0,
    val maxSize: Int = 0,
    val priority: Int = 0,
    val limit: Int = 15
)

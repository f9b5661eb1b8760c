/*
 * Immutable segment record per key and country; @Keep protects it from code shrinking.
 */
package com.sc.analytics.model

import androidx.annotation.Keep

@Keep
data class CustomerSegmentCustomDetail(
    val segmentKey: String,
    val countryName: String,
    val segment: String
)

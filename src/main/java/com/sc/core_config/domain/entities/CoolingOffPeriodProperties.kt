/*
 * Serializable holder for a cooling-off duration stored as an Int.
 */
package com.sc.core_config.domain.entities

import app.util.StringConcatHelpers

import crypto.StringLookup

import kotlinx.serialization.Serializable

@Serializable
data class CoolingOffPeriodProperties(
    val duration: Int = 0,
) {
    /**
     * The duration sits between two looked-up fragments, and if it is omitted when built it
     * defaults to 0.
     */
    override fun toString(): String =
        StringConcatHelpers.concatWithIndex(StringLookup.get(14854), duration, StringLookup.get(14855))
}

/*
 * Serializable record of whether the cooling-off period is enabled.
 */
package com.sc.core_config.domain.entities

import app.localization.BooleanConcat

import crypto.StringLookup

import kotlinx.serialization.Serializable

@Serializable
data class CoolingOffPeriodDiff(
    val enabled: Boolean,
) {
    /**
     * BooleanConcat places the flag between two looked-up fragments.
     */
    override fun toString(): String =
        BooleanConcat.concat(StringLookup.get(19991), enabled, StringLookup.get(19992))
}

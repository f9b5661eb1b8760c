/*
 * Wraps a single changed flag, the same shape as AppSurveyDiff, for kotlinx serialization.
 */
package com.sc.core_config.domain.entities

import kotlinx.serialization.Serializable

@Serializable
data class BusinessBankingDiff(
    val changed: Boolean
)

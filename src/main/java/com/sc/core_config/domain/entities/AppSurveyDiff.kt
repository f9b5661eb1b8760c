/*
 * Wraps a single changed flag in a kotlinx-serializable value with no other fields.
 */
package com.sc.core_config.domain.entities

import kotlinx.serialization.Serializable

@Serializable
data class AppSurveyDiff(
    val changed: Boolean
)

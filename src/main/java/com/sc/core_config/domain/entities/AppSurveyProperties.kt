/*
 * Serializable pair of minimum and maximum answer counts, kept as plain Ints without validation.
 */
package com.sc.core_config.domain.entities

import kotlinx.serialization.Serializable

@Serializable
data class AppSurveyProperties(
    val minAnswers: Int,
    val maxAnswers: Int
)

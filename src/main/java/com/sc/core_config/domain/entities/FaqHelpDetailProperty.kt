/*
 * Pairs a title with its items for serialization.
 */
package com.sc.core_config.domain.entities

import kotlinx.serialization.Serializable

/**
 * Neither field has a default, so decoding needs both.
 */
@Serializable
data class FaqHelpDetailProperty(
    val title: String,
    val items: List<FaqHelpDetailItem>,
)

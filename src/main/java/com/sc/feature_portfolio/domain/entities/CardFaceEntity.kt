/*
 * Serializable card face with a looked-up default title and a string property map that is empty by
 * default.
 */
package com.sc.feature_portfolio.domain.entities

import crypto.StringLookup
import kotlinx.serialization.Serializable

@Serializable
data class CardFaceEntity(
    val title: String = StringLookup.get(30943),
    val properties: Map<String, String> = emptyMap(),
)

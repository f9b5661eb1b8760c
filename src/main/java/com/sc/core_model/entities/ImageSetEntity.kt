/*
 * Holds optional small, medium and large image links and picks one of them to show.
 */
package com.sc.core_model.entities

import crypto.StringLookup
import kotlinx.serialization.Serializable

@Serializable
data class ImageSetEntity(
    val small: String?,
    val medium: String?,
    val large: String?
)

/**
 * Prefers large, then medium, then small, skipping null or whitespace-only values; if all are
 * skipped, StringLookup.lookup(12925) is returned.
 */
fun getImageLink(entity: ImageSetEntity): String {
    return when {
         (entity.large .orEmpty().isNotBlank()) -> entity.large.orEmpty()
         (entity.medium .orEmpty().isNotBlank()) -> entity.medium.orEmpty()
         (entity.small .orEmpty().isNotBlank()) -> entity.small.orEmpty()
        else -> StringLookup.lookup(12925)
    }
}

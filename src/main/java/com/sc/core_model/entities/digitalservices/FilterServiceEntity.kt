/*
 * Serializable pair of optional string lists; both default to null when absent.
 */
package com.sc.core_model.entities.digitalservices

import kotlinx.serialization.Serializable

@Serializable
data class FilterServiceEntity(
    val include: List<String>? = null,
    val exclude: List<String>? = null
)

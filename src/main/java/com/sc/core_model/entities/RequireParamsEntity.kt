/*
 * Serializable record of one required parameter's key, its type and whether it is forced.
 */
package com.sc.core_model.entities

import kotlinx.serialization.Serializable

@Serializable
data class RequireParamsEntity(
    val key: String,
    val type: String,
    val isForce: Boolean
)

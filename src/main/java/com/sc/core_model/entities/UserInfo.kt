/*
 * Serializable session record; when JSON omits them, segments default to empty and registration
 * flags to true.
 */
package com.sc.core_model.entities

import kotlinx.serialization.Serializable

@Serializable
data class UserInfo(
    val session_id: String,
    val segment_names: ArrayList<String>? = arrayListOf(),
    val has_registered_email: Boolean? = true,
    val has_registered_phone: Boolean? = true
)

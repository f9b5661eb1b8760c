/*
 * Pairs a name with its ordered list of string fields.
 */
package com.sc.core_model.entities

data class ManageEntity(
    val name: String,
    val fields: List<StringEntity>
)

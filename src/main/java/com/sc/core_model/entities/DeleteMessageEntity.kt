/*
 * Pairs a message id with a boolean status, with no other fields.
 */
package com.sc.core_model.entities

data class DeleteMessageEntity(
    val id: String,
    val status: Boolean
)

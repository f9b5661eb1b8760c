/*
 * Plain pairing of a message id with its read state; not Parcelable.
 */
package com.sc.core_model.entities

data class MessageStatusEntity(
    val id: String,
    val unread: Boolean,
)

/*
 * Immutable pairing of a message identifier with the text of its reply.
 */
package com.sc.core_model.entities

data class ReplyMessageRequestEntity(
    val messageID: String,
    val body: String
)

/*
 * One page of secure messages with an unread flag; pageNumber may be null.
 */
package com.sc.core_model.entities

data class ReceivedMessagesEntity(
    val unread: Boolean,
    override val pageNumber: Int?,
    override val messages: List<MessageDetailEntity>
): SecureMessageInterface

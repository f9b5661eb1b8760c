/*
 * Unread chat messages, counted apart for the relationship-manager chat and the customer chat.
 */
package com.sc.core_model.entities

data class ChatMessageUnreadCountEntity(
    val myRmCount: Int,
    val c2cCount: Int
)

/** An unread relationship-manager chat message is waiting. */
fun ChatMessageUnreadCountEntity.hasMyRmMessage(): Boolean = myRmCount > 0

/** An unread customer (C2C) chat message is waiting. */
fun ChatMessageUnreadCountEntity.hasC2CMessage(): Boolean = c2cCount > 0

/** Either chat has an unread message (the app bar's chat red dot and label). */
fun ChatMessageUnreadCountEntity.hasUnreadMyRMOrC2CMessage(): Boolean = hasMyRmMessage() || hasC2CMessage()

/*
 * Unread chat messages, counted apart for the relationship-manager chat and the customer chat.
 */
package com.sc.core_model.entities

data class ChatMessageUnreadCountEntity(
    val myRmCount: Int,
    val c2cCount: Int
)

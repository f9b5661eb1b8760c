package com.sc.core_model.entities

/**
 * data class representing a page of sent messages
 * */
data class SentMessagesEntity(
    val pageNumber: Int?,
    val messages: List<MessageDetailEntity>,
    val totalCount: Int?,
)

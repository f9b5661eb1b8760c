/*
 * Holds a list of transaction-insight pairs and a nextCursor string that may be null.
 */
package com.sc.core_model.entities.timeline.model

data class TimeLineWithInsightEntity(
    val transactions: List<TransactionAndInsightEntity>,
    val nextCursor: String?,
)

/*
 * Pairs a product's transactions with their transaction insights in one immutable value.
 */
package com.sc.core_model.entities

import com.sc.core_model.entities.timeline.model.TransactionInsightEntity

data class ProductTimelineEntity(
    val transactions : List<TransactionEntity>,
    val transactionInsights: List<TransactionInsightEntity>
)

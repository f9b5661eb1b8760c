/*
 * Pairs a TransactionEntity with its TransactionInsightEntity, which may be null.
 */
package com.sc.core_model.entities.timeline.model

import com.sc.core_model.entities.TransactionEntity

data class TransactionAndInsightEntity(
    val transactionEntity: TransactionEntity,
    val transactionInsightEntity: TransactionInsightEntity?,
)

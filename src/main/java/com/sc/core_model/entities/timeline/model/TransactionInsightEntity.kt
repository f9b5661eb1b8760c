/*
 * Links an insight to one transaction through transactionId and passes the remaining fields to
 * InsightEntity.
 */
package com.sc.core_model.entities.timeline.model

import com.sc.core_model.entities.InsightEntity

/**
 * Unlike the high-priority types, no field has a default, so callers must supply every value; only
 * description may be null.
 */
data class TransactionInsightEntity(
    val transactionId: String,
    override val insightKey: String,
    override val url: String,
    override val title: String,
    override val description: String?,
): InsightEntity(
    insightKey = insightKey,
    url = url,
    title = title,
    description = description,
)

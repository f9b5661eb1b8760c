/*
 * Pairs an unread insight count with a flag for new insights.
 */
package com.sc.core_model.entities

data class InsightsStatusEntity(
        val unreadInsightsCount: Int,
        val hasNewInsights: Boolean
)

/*
 * Fills two holders owned by the caller with the view model's insights status and high-priority
 * insight, which are fetched one after the other.
 */
package com.sc.feature_portfolio.timeline_transaction

import com.sc.core_model.entities.InsightsStatusEntity
import com.sc.core_model.entities.timeline.model.HighPriorityInsightEntity
import kotlin.jvm.internal.Ref

internal suspend fun TimelineTransactionViewModel.loadInsights(
    insightsStatus: Ref.ObjectRef<InsightsStatusEntity>,
    highPriorityInsight: Ref.ObjectRef<HighPriorityInsightEntity?>
) {
    insightsStatus.element = getInsightsStatus()
    // A null high-priority insight is stored as it is.
    highPriorityInsight.element = getHighPriorityInsight()
}

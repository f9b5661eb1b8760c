/*
 * Packs the two insight fetches into a suspend action so setProductType can run them inside its
 * coroutine.
 */
package com.sc.feature_portfolio.timeline_transaction

import com.sc.core_model.entities.InsightsStatusEntity
import com.sc.core_model.entities.timeline.model.HighPriorityInsightEntity
import kotlin.jvm.internal.Ref

internal class FetchTransactionsFromNetworkInsights(private val insightsStatus: Ref.ObjectRef<InsightsStatusEntity?>,private val viewModel: TimelineTransactionViewModel, private val highPriorityInsight: Ref.ObjectRef<HighPriorityInsightEntity?>) : suspend () -> Unit  {
    override suspend fun invoke() {
        // Status is fetched first, then the high-priority insight, each written into its ref.
        insightsStatus.element = viewModel.getInsightsStatus()
        highPriorityInsight.element = viewModel.getHighPriorityInsight()
    }


}

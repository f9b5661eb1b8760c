/*
 * Adds a FlowCollector extension that chooses between the stored timeline and a fetch, updates the
 * per-product store and emits exactly once.
 */
package com.sc.feature_portfolio.data.repositories

import com.sc.core_model.entities.ProductType
import com.sc.core_model.entities.timeline.model.TimeLineWithInsightEntity
import kotlinx.coroutines.flow.FlowCollector
import app.network.response.ApiResult
import timeline.TimelineRequest

/**
 * Emits the stored timeline for the product type as a Success state. When a refresh is requested
 * or nothing is stored yet, loads the timeline instead, keeps the loaded data (or null on error)
 * in the local store and emits the loaded result.
 */
internal suspend fun FlowCollector<ApiResult<TimeLineWithInsightEntity?>>.collectTimelineTransactions(
	repository: HomeTimelineRepositoryImpl,
	productType: ProductType,
	id: String,
	month: Int,
	refresh: Boolean,
) {
	var value: ApiResult<TimeLineWithInsightEntity?> =
		ApiResult.SuccessResult(repository.timelineStore.findTimeline(productType), null)
	// Example: with refresh false and a stored timeline, the stored one is emitted without
	// fetching; with refresh true, a fetch always happens.
	if (refresh || repository.timelineStore.findTimeline(productType) == null) {
		
		value =
			repository.timelineDao.fetchTimeline(
				TimelineRequest(month, id, productType.name, refresh),
			)
		// A LoadingResult is emitted but leaves the store untouched. Success or Partial data
		// replaces the product's entry, and an ErrorResult stores null, so the next call fetches
		// again even without refresh.
		if (value !is ApiResult.LoadingResult) {
			if (value is ApiResult.SuccessResult || value is ApiResult.PartialResult) {
				((value as? ApiResult.SuccessResult)?.data
					?: (value as? ApiResult.PartialResult)?.data).also {
						repository.timelineStore.timelineLocalStore.timelinesByProduct +=
							mapOf(
								Pair(productType, it),
							)
					}
			} else {
				if (value is ApiResult.ErrorResult) {
					repository.timelineStore.timelineLocalStore.timelinesByProduct +=
						mapOf(
							Pair(productType, null),
						)
				}
			}
		}
	}
	emit(value)
}

/*
 * Loads the timeline transactions of one account, chosen by product category and account number
 * and narrowed by currency, product, sub-product and product index.
 */
package app.investment2

import app.network.response.ApiResult
import com.sc.core_model.entities.timeline.model.TimeLineWithInsightEntity

interface TimelineRepository {
    suspend fun fetchTimeline(
        productCategory: String,
        accountNumber: String,
        currencyCode: String?,
        productCode: String?,
        subProductCode: String?,
        productIndex: String?
    ): ApiResult<TimeLineWithInsightEntity?>
}

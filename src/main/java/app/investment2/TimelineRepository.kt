/*
 * The home timeline: fetches and stores one product type's timeline, pages through the stored
 * transactions and finds one by id (HomeTimelineRepositoryImpl).
 */
package app.investment2

import androidx.paging.PagingData
import app.network.response.ApiResult
import com.sc.core_model.entities.ProductType
import com.sc.core_model.entities.timeline.model.TimeLineWithInsightEntity
import com.sc.core_model.entities.timeline.model.TransactionAndInsightEntity
import kotlinx.coroutines.flow.Flow

interface TimelineRepository {
    fun fetchTimeline(
        productType: ProductType,
        id: String,
        month: Int,
        refresh: Boolean
    ): Flow<ApiResult<TimeLineWithInsightEntity?>>

    fun getTimelineFromDB(): Flow<PagingData<TransactionAndInsightEntity>>

    fun getTimelineTransactionsList(
        productType: ProductType,
        isFixedDepositReplicaEnabled: Boolean,
    ): Flow<PagingData<TransactionAndInsightEntity>>

    fun getTransactionById(id: String): TransactionAndInsightEntity?
}

/*
 * Exposes the insights status by returning InsightsRepository's ApiResult result unchanged, with
 * no caching or mapping of its own.
 */
package insights.report

import app.investment2.InsightsStatusRepository
import app.network.response.ApiResult
import app.repository2.InsightsRepository
import com.sc.core_model.entities.InsightsStatusEntity

class InsightsStatusRepositoryImpl(
    val remoteDataSource: InsightsRepository,
) : InsightsStatusRepository {

    override suspend fun getInsightsStatus(): ApiResult<InsightsStatusEntity> = remoteDataSource.getInsightsStatusEntity()
}

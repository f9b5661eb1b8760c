/*
 * Implements AccountRepository over a HistoryRepository. updateRecords passes the map and save
 * flag to saveRecords, and fetchAccountRecords returns the result of fetchRecords unchanged.
 */
package app.datasource

import app.data.repository.AccountRepository
import app.data.repository.HistoryRepository
import app.network.response.ApiResult

class OnboardingRemoteRepository(private val remoteDataSource: HistoryRepository) : AccountRepository {
    override suspend fun updateRecords(records: Map<String, Any?>, save: Boolean): ApiResult<Any?> {
        return remoteDataSource.saveRecords(records, save)
    }

    override suspend fun fetchAccountRecords(): ApiResult<List<Map<String, Any?>>> {
        return remoteDataSource.fetchRecords()
    }
}

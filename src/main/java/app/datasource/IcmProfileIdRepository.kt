/*
 * Supplies getIcmProfileId by returning the ApiResult of NoticeRepository.fetchNotice unchanged,
 * with no transformation or caching.
 */
package app.datasource

import app.data.repository.NoticeRepository
import app.investment2.IcmProfileIdProvider
import app.network.response.ApiResult

class IcmProfileIdRepository(private val icmProfileIdRemoteDataSource: NoticeRepository) :
    IcmProfileIdProvider {
    override suspend fun getIcmProfileId(): ApiResult<String> {
        return icmProfileIdRemoteDataSource.fetchNotice()
    }
}

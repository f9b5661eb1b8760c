/*
 * Serves PaymentDataSource by forwarding each call to an AccountRemoteDataSource and returning its
 * ApiResult unchanged. The method names differ between the two sides, so the pairing below is the
 * only link between them.
 */
package app.remote

import app.datasource2.PaymentDataSource
import app.network.response.ApiResult
import consent.entity.MyRmConditionConsentEntity
import consent.entity.MyRmConditionVersionEntity

class AccountRepositoryImpl(
    private val remoteDataSource: AccountRemoteDataSource
) : PaymentDataSource {
    override suspend fun getPaymentOptions(): ApiResult<MyRmConditionVersionEntity> {
        return remoteDataSource.fetchAccountInfo()
    }

    /**
     * A null id is passed through as is.
     */
    override suspend fun getOffer(id: String?): ApiResult<MyRmConditionConsentEntity> {
        return remoteDataSource.fetchAccountSummary(id)
    }

    override suspend fun getOfferWithCode(
        id: String,
        id2: String?
    ): ApiResult<MyRmConditionConsentEntity> {
        return remoteDataSource.fetchAccountSummaryFor(id, id2)
    }
}

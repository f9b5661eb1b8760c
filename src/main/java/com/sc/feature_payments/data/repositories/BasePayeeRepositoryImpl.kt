/*
 * Serves payee requests by delegating to PayeeApi and keeping the full payee list in the inherited
 * cache. A single payee is always fetched live.
 */
package com.sc.feature_payments.data.repositories

import androidx.compose.runtime.internal.StabilityInferred
import com.sc.core_model.manager.UserDataStoreManager
import com.sc.feature_payments.common.data.RemoteDataSourceCacheRepository
import com.sc.feature_payments.domain.entities.PayeeEntity
import config.ConfigLoader
import eqwhbtf.an_2
import org.koin.core.component.inject
import payeeapi.PayeeApi
import payee.PayeeRepository
import app.network.response.ApiResult

@StabilityInferred(parameters = 0)
class BasePayeeRepositoryImpl(
    private val payeeApi: PayeeApi,
) : RemoteDataSourceCacheRepository<PayeeEntity>(), PayeeRepository {

    private val userDataStoreManager: UserDataStoreManager by inject()

    companion object {
        // Loaded once, when the companion object is first initialized, and shared by all
        // instances.
        private val cloudConfig = ConfigLoader.load(an_2.a(42961))
    }

    override suspend fun getPayee(refinementId: String): ApiResult<PayeeEntity> {
        return payeeApi.getPayeeDetails(refinementId)
    }

    /**
     * A synchronous read of the inherited cachedItems that makes no request.
     */
    override fun getPayees(): List<PayeeEntity> {
        return cachedItems
    }

    /**
     * The API call is passed as a lambda, so getDataAndCache decides whether to invoke it based on
     * forceRefresh.
     */
    override suspend fun fetchPayees(forceRefresh: Boolean): ApiResult<List<PayeeEntity>> {
        return getDataAndCache(forceRefresh) { payeeApi.getAllPayees() }
    }

}

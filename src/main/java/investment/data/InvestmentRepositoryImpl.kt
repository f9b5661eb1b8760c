/*
 * Implements DetailsRepository by forwarding every details request straight to the injected remote
 * data source, with no mapping, retry or caching of results. It also extends
 * AuthenticatedRepository, and both its auth-change callback and clear() reset one private
 * in-memory map.
 */
package investment.data

import app.investment2.DetailsRepository
import app.network.response.ApiResult
import app.network.response.Outcome
import com.sc.core_authentication.repository.AuthenticatedRepository
import com.sc.core_model.entities.AssetClassDetailsEntity
import com.sc.core_model.entities.InsuranceDetailsEntity
import com.sc.core_model.entities.InvestmentCurrencyDetailsEntity
import com.sc.core_model.entities.InvestmentDetailsEntity

/**
 * Repository implementation for Investment data.
 * This class fetches investment-related details from the remote data source.
 */
class InvestmentRepositoryImpl(
    private val remoteDataSource: InvestmentRemoteDataSource
) : AuthenticatedRepository(), DetailsRepository {

    /**
     * Keys are strings and values are untyped; clear() and onAuthChanged() both empty it, so
     * nothing stored here outlives a sign-in change.
     */
    private var cache = LinkedHashMap<String, Any>()

    /**
     * Each getter passes its arguments through in the same order and adds no try/catch, so
     * anything the data source throws reaches the caller.
     */
    override suspend fun getInvestmentDetails(
        userId: String,
        investmentId: String
    ): ApiResult<Outcome<InvestmentDetailsEntity>> {
        return remoteDataSource.getInvestmentDetails(userId, investmentId)
    }

    override suspend fun getAssetClassDetails(
        userId: String,
        assetClassId: String
    ): ApiResult<Outcome<AssetClassDetailsEntity>> {
        return remoteDataSource.getAssetClassDetails(userId, assetClassId)
    }

    override suspend fun getInvestmentCurrencyDetails(
        userId: String,
        currencyCode: String
    ): ApiResult<Outcome<InvestmentCurrencyDetailsEntity>> {
        return remoteDataSource.getInvestmentCurrencyDetails(userId, currencyCode)
    }

    override suspend fun getInsuranceDetails(
        userId: String,
        insuranceId: String,
        accountId: String
    ): ApiResult<Outcome<InsuranceDetailsEntity>> {
        return remoteDataSource.getInsuranceDetails(userId, insuranceId, accountId)
    }

    override suspend fun getInsurancePolicyDetails(
        policyNumber: String,
        currencyCode: String,
        productIndex: String
    ): ApiResult<Outcome<InsuranceDetailsEntity>> {
        return remoteDataSource.getInsurancePolicyDetails(policyNumber, currencyCode, productIndex)
    }

    override fun clear() {
        cache.clear()
    }

    override fun onAuthChanged() {
        cache.clear()
    }
}

/*
 * Declares the suspending remote calls for investment, asset class, currency and insurance
 * details. Each call is keyed by a user id plus one resource key and returns the entity wrapped in
 * ApiResult and Outcome, which the repository hands back unchanged.
 */
package investment.data

import app.network.response.ApiResult
import app.network.response.Outcome
import com.sc.core_model.entities.AssetClassDetailsEntity
import com.sc.core_model.entities.InsuranceDetailsEntity
import com.sc.core_model.entities.InvestmentCurrencyDetailsEntity
import com.sc.core_model.entities.InvestmentDetailsEntity

interface InvestmentRemoteDataSource {

    suspend fun getInvestmentDetails(
        userId: String,
        investmentId: String
    ): ApiResult<Outcome<InvestmentDetailsEntity>>

    suspend fun getAssetClassDetails(
        userId: String,
        assetClassId: String
    ): ApiResult<Outcome<AssetClassDetailsEntity>>

    suspend fun getInvestmentCurrencyDetails(
        userId: String,
        currencyCode: String
    ): ApiResult<Outcome<InvestmentCurrencyDetailsEntity>>

    /**
     * Insurance is the only lookup that also needs an account id.
     */
    suspend fun getInsuranceDetails(
        userId: String,
        insuranceId: String,
        accountId: String
    ): ApiResult<Outcome<InsuranceDetailsEntity>>

    suspend fun getInsurancePolicyDetails(
        policyNumber: String,
        currencyCode: String,
        productIndex: String
    ): ApiResult<Outcome<InsuranceDetailsEntity>>
}

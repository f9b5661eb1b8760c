/*
 * Suspending lookups of insurance, investment, asset class and currency details, each keyed by
 * customer ID and wrapped in ApiResult over Outcome.
 */
package app.investment2

import app.network.response.ApiResult
import app.network.response.Outcome
import com.sc.core_model.entities.AssetClassDetailsEntity
import com.sc.core_model.entities.InsuranceDetailsEntity
import com.sc.core_model.entities.InvestmentCurrencyDetailsEntity
import com.sc.core_model.entities.InvestmentDetailsEntity

interface DetailsRepository {
  /**
   * Only this lookup also needs a country code.
   */
  suspend fun getInsuranceDetails(
    customerId: String,
    policyNumber: String,
    countryCode: String
  ): ApiResult<Outcome<InsuranceDetailsEntity>>

  /**
   * One policy of the customer's insurance section, by its number, currency and product index.
   */
  suspend fun getInsurancePolicyDetails(
    policyNumber: String,
    currencyCode: String,
    productIndex: String
  ): ApiResult<Outcome<InsuranceDetailsEntity>>

  suspend fun getInvestmentDetails(
    customerId: String,
    investmentId: String
  ): ApiResult<Outcome<InvestmentDetailsEntity>>

  suspend fun getAssetClassDetails(
    customerId: String,
    assetClassId: String
  ): ApiResult<Outcome<AssetClassDetailsEntity>>

  suspend fun getInvestmentCurrencyDetails(
    customerId: String,
    currencyCode: String
  ): ApiResult<Outcome<InvestmentCurrencyDetailsEntity>>

  /**
   * Not suspending, and its nullable Unit return lets implementations give back null.
   */
  fun clear(): Unit?
}

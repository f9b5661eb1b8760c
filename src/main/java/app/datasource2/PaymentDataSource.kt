/*
 * Contract for payment options and offer lookups that return consent-condition entities.
 * getOfferWithCode requires an offer id, while getOffer accepts a null id.
 */
package app.datasource2

import app.network.response.ApiResult
import consent.entity.MyRmConditionConsentEntity
import consent.entity.MyRmConditionVersionEntity

interface PaymentDataSource {
    suspend fun getPaymentOptions(): ApiResult<MyRmConditionVersionEntity?>
    suspend fun getOffer(offerId: String?): ApiResult<MyRmConditionConsentEntity?>
    suspend fun getOfferWithCode(offerId: String, offerCode: String?): ApiResult<MyRmConditionConsentEntity?>
}

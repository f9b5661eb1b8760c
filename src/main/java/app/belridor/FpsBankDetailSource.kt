/*
 * Takes a bank code and suspends until an ApiResult with the matching CreatePayee payload returns.
 */
package app.belridor

import app.network.response.ApiResult
import com.sc.feature_payments.apollo.CreatePayeeMutation2

/**
 * Loads the details for [bankCode][getBankDetail].
 */
interface FpsBankDetailSource {
    suspend fun getBankDetail(bankCode: String): ApiResult<CreatePayeeMutation2.CreatePayee>
}

/*
 * Returns the FPS bank list wrapped in an ApiResult from a suspending call.
 */
package app.belridor

import app.network.response.ApiResult
import com.sc.feature_payments.apollo.GetFPSBankListQuery

/**
 * Loads the FPS bank list.
 */
interface FpsBankListSource {
    suspend fun getBankList(): ApiResult<List<GetFPSBankListQuery.FpsBank>>
}

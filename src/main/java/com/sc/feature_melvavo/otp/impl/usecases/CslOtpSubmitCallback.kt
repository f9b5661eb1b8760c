/*
 * Maps an OkHttp Response through owner.deviceBinding.fetchRecords with true and passes only an
 * ErrorResult to the error callback; success results are dropped.
 */
package com.sc.feature_melvavo.otp.impl.usecases

import okhttp3.Response
import app.network.response.ApiResult.ErrorResult

class CslOtpSubmitCallback(
    private val owner: CslOTPUseCase,
    private val errorCallback: Function1<ErrorResult, Unit>
) : Function1<Response, Unit> {
    override fun invoke(response: Response) {
        val mapped = owner.deviceBinding.fetchRecords(response, true)
        if (mapped is ErrorResult) {
            errorCallback(mapped)
        }
    }
}

/*
 * Resumes a suspended CSL resend with whatever owner.deviceBinding.fetchRecords makes of the
 * Response with true; the resume is always a success, so errors travel inside the ApiResult.
 */
package com.sc.feature_melvavo.otp.impl.usecases

import okhttp3.Response
import app.network.response.ApiResult
import kotlin.coroutines.Continuation

/**
 * Callback implementation for CSL OTP resend operation.
 */
class CslOtpResendCallback(
    private val continuation: Continuation<ApiResult<List<Map<String, Any?>>>>,
    private val owner: CslOTPUseCase
) : Function1<Response, Unit> {

    override fun invoke(response: Response) {
        continuation.resumeWith(Result.success(owner.deviceBinding.fetchRecords(response, true)))
    }
}

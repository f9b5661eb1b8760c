/*
 * Wraps an IdvErrorEntity in a CSLException. It copies code, title and detail (as the description)
 * into CSLErrorDetail by name and passes the exception to handleError after hiding loading.
 */
package com.sc.feature_authentication.ui.onboarding

import com.sc.core_network.exception.CSLErrorDetail
import com.sc.core_network.exception.CSLException
import idv.core.IDVExceptionEntity as IdvErrorEntity

class OnBoardingResumeLoginError(
    private val viewModel: OnBoardingViewModel
) : (IdvErrorEntity) -> Unit {
    override fun invoke(error: IdvErrorEntity) {
            viewModel.hideLoading()
            viewModel.handleError(CSLException(detail = CSLErrorDetail(code = error.code, title = error.title, type = "", description = error.detail, reason = "")))
    }
}

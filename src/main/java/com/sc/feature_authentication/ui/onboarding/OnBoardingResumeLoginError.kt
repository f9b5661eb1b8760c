/*
 * Wraps an IdvErrorEntity in a CSLException. It copies id, statusCode, code, title and detail, in
 * that order, into CSLErrorDetail and passes the exception to handleError after hiding loading.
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
            viewModel.handleError(CSLException(cslErrorDetail = CSLErrorDetail(error.id,error.statusCode,error.code,error.title,error.detail)))
    }
}

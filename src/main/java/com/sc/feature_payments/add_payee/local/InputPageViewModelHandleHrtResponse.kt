/*
 * Routes an HRT response into the shared handle. A non-success result is passed on as a failure,
 * while a success's data string is added as a payee.
 */
package com.sc.feature_payments.add_payee.local

import androidx.lifecycle.viewModelScope
import com.sc.core_network.exception.UnknownNetworkException
import kotlinx.coroutines.launch
import app.network.response.ApiResult
import app.network.response.exceptionOrNull

fun InputPageViewModel.handleHrtResponse(response: ApiResult<String>) {
    viewModelScope.launch {
        if (response !is ApiResult.SuccessResult<String>) {
            // UnknownNetworkException stands in when the failed result carries no exception.
            handle(Result.failure(response.exceptionOrNull() ?: UnknownNetworkException()))
            return@launch
        }

        val result = runCatching {
            payeeRepository.payeeRepository.parseAddPayeeHRTResponse(response.data)
        }

        handle(result)
    }
}

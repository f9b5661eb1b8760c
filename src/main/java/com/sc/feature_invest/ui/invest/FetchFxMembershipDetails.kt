/*
 * Loads FX membership details on the view model's scope and maps the outcome onto the FX
 * membership state flow. Only a success whose payload is a details entity becomes the success
 * state. Any other payload, an error result or any other result kind becomes an error state.
 */
package com.sc.feature_invest.ui.invest

import androidx.lifecycle.viewModelScope
import com.sc.core_model.entities.FxMembershipDetailsEntity
import crypto.StringLookup
import app.i18n.Translations
import kotlinx.coroutines.launch
import com.sc.core_logger.Logger
import app.network.response.ApiResult
import app.state3.FxMembershipState

/**
 * Returns immediately. The flow keeps its previous value, initially loading, until the load
 * completes.
 */
fun InvestViewModel.fetchFxMembershipDetails() {
    viewModelScope.launch {
        when (val result = fxMembershipRepository.investRepo.getFxMembership()) {
            is ApiResult.SuccessResult -> {
                // A successful call with a non-entity payload reports that payload's own message.
                // Failures report a localized generic message instead.
                when (val data = result.data) {
                    is FxMembershipDetailsEntity -> {
                        _fxMembershipState.value = FxMembershipState.FxMembershipSuccess(data)
                    }
                    else -> _fxMembershipState.value = FxMembershipState.FxMembershipError(data?.message)
                }
            }

            is ApiResult.ErrorResult -> {
                // The exception message only goes to the debug log; the state carries the
                // localized text.
                Logger.debug(StringLookup.get(37784) + result.exception.message)
                val errorMessage = Translations.translate(StringLookup.get(37783))
                _fxMembershipState.value =
                    FxMembershipState.FxMembershipError(
                        message = errorMessage,
                    )
            }

            else -> {
                val errorMessage = Translations.translate(StringLookup.get(37783))
                _fxMembershipState.value =
                    FxMembershipState.FxMembershipError(
                        message = errorMessage,
                    )
            }
        }
    }
}

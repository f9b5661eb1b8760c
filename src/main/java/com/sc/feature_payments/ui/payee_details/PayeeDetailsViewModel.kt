/*
 * Holds the payee details screen's state. loadPayee finds a payee in the repository's full list
 * and puts it in selectedPayee. getPayeeDetails then fetches that payee by id and reports Loading,
 * Success or Error through payeeEffects. Both run in viewModelScope, so their work stops when the
 * ViewModel is cleared. Koin resolves the injected dependencies the first time their value is
 * read, not at construction.
 */
package com.sc.feature_payments.ui.payee_details

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sc.core_utils.hasContent
import com.sc.feature_payments.domain.entities.PayeeEntity
import com.sc.feature_payments.navigation.PaymentsInnerNavigationActions
import app.network.response.ApiResult
import crypto.StringLookup
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import payee2.PayeeRepositoryProvider

class PayeeDetailsViewModel : ViewModel(), KoinComponent {

    val navigationActions: Lazy<PaymentsInnerNavigationActions> = inject()
    private val payeeRepository: Lazy<PayeeRepositoryProvider> = inject()

    val uiState = MutableLiveData<PayeeDetailsScreenState>(PayeeDetailsScreenState.Initial)

    val selectedPayee: MutableState<PayeeEntity?> = mutableStateOf(value = null)

    /**
     * A StateFlow keeps only the latest status and skips a value equal to the current one, so two
     * identical Success results reach collectors once.
     */
    val payeeEffects = MutableStateFlow<PayeeDetailsStatus>(value = PayeeDetailsStatus.Idle)

    val payeeEffectsFlow: StateFlow<PayeeDetailsStatus> = payeeEffects

    private val isLoadingState: MutableLiveData<Boolean> = MutableLiveData(false)
    /**
     * This is the same instance as isLoadingState, so writes through either name are seen by both.
     */
    val isLoading: MutableLiveData<Boolean> = isLoadingState

    fun getPayeeDetails() {
        viewModelScope.launch {
            // The id is read inside the coroutine, so the selection must already be set, for
            // example by a finished loadPayee call.
            val payeeId = selectedPayee.value?.id
            if (payeeId.hasContent()) {
                payeeEffects.value = PayeeDetailsStatus.Loading
                // Any ApiResult other than success or error leaves the status at Loading.
                when (val result = payeeRepository.value.payeeRepository.getPayee(payeeId = payeeId)) {
                    is ApiResult.SuccessResult -> {
                        payeeEffects.emit(PayeeDetailsStatus.Success(payee = result.data))
                    }

                    is ApiResult.ErrorResult -> {
                        // Uses fallback text from StringLookup when the exception carries no
                        // message.
                        payeeEffects.emit(
                            PayeeDetailsStatus.Error(
                                message = result.exception.message
                                    ?: StringLookup.get(22622)
                            )
                        )
                    }

                    else -> Unit
                }
            }
        }
    }

    fun loadPayee(payeeId: String) {
        viewModelScope.launch {
            // A failure clears the current selection and is reported through payeeEffects.
            runCatching {
                val entities = payeeRepository.value.payeeRepository.getPayees()
                // If no entity has this id, find returns null and the selection is cleared.
                val payee = entities.find { it.id == payeeId }
                selectedPayee.value = payee
            }.onFailure {
                selectedPayee.value = null
                payeeEffects.value = PayeeDetailsStatus.Error(
                    message = it.message ?: StringLookup.get(22622)
                )
            }
        }
    }
}

/*
 * Drives an add-bill-payee form by holding each field and its validation error in state flows that
 * the UI observes, and re-validating a field each time it changes. Confirmation goes through
 * onReviewConfirmAction to tmxRiskChecker, whose callbacks read the current field values and call
 * savePayee. A successful save publishes an acknowledgment and moves screenState to Empty, and
 * every failure path ends in handleError. The risk-check and save callbacks force-unwrap merchant
 * type, merchant and nickname, so they rely on isFormValid having passed first.
 */
package com.sc.feature_payments.add_payee.bill

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sc.core_network.exception.AuthenticationRequiredException
import com.sc.core_network.exception.InternalException
import com.sc.core_network.exception.UnknownException
import com.sc.core_network.exception.UnknownNetworkException
import util.StringUtils2
import com.sc.feature_payments.add_payee.TMXPayeeUseCase
import com.sc.feature_payments.add_payee.TMXRiskChecker
import com.sc.feature_payments.add_payee.bill.data.AddDalnoToAcknowledgment
import com.sc.feature_payments.add_payee.bill.data.BillType
import com.sc.feature_payments.add_payee.bill.data.Merchant
import com.sc.feature_payments.add_payee.bill.data.MerchantType
import com.sc.feature_payments.add_payee.bill.data.SelectionItem
import com.sc.feature_payments.add_payee.bill.domain.DalnoToUseCase
import com.sc.feature_payments.navigation.PaymentsInnerNavigationActions
import com.sc.ui_components.NoOpStringProvider
import eqwhbtf.an_2
import app.i18n.Translations
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.network.response.ApiResult
import app.network.response.exceptionOrNull
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.tmx2.TmxSessionHolder
import java.util.regex.Pattern

class AddBillerInputPageViewModel : ViewModel(), KoinComponent {

    /**
     * `by inject()` resolves each dependency from Koin lazily, so a missing binding only fails
     * when that property is first used.
     */
    val navigationActions: PaymentsInnerNavigationActions by inject()
    val dalnoToUseCase: DalnoToUseCase by inject()
    val tmxPayeeUseCase: TMXPayeeUseCase by inject()
    private val stringProvider: NoOpStringProvider by inject()

    // Overall screen state
    val mutableScreenState = MutableStateFlow<AddBillerState>(AddBillerState.Idle)
    /**
     * screenState is a read-only view, but mutableScreenState is public, so the risk-checker
     * callbacks and other callers can also write it.
     */
    val screenState: StateFlow<AddBillerState> = mutableScreenState.asStateFlow()

    // State Flows for UI state management
    val mutableMerchantType = MutableStateFlow<MerchantType?>(null)
    val merchantType: StateFlow<MerchantType?> = mutableMerchantType.asStateFlow()

    val mutableMerchant = MutableStateFlow<Merchant?>(null)
    val merchant: StateFlow<Merchant?> = mutableMerchant.asStateFlow()

    val mutableBillType = MutableStateFlow<BillType?>(null)
    val billType: StateFlow<BillType?> = mutableBillType.asStateFlow()

    val mutableNickname = MutableStateFlow<String?>(null)
    val nickname: StateFlow<String?> = mutableNickname.asStateFlow()

    val mutableNicknameError = MutableStateFlow<String?>(null)
    val nicknameError: StateFlow<String?> = mutableNicknameError.asStateFlow()

    val mutableReference = MutableStateFlow<String?>(null)
    val reference: StateFlow<String?> = mutableReference.asStateFlow()

    val mutableReferenceError = MutableStateFlow<String?>(null)
    val referenceError: StateFlow<String?> = mutableReferenceError.asStateFlow()

    val mutableAcknowledgment = MutableStateFlow<AddDalnoToAcknowledgment?>(null)
    val acknowledgment: StateFlow<AddDalnoToAcknowledgment?> = mutableAcknowledgment.asStateFlow()

    val inputText: StateFlow<String> = MutableStateFlow(an_2.a(41892)).asStateFlow()
    /**
     * errorMessage is written only by handleError, which also moves screenState away from Idle.
     */
    val mutableErrorMessage = MutableStateFlow(an_2.a(41892))
    val errorMessage: StateFlow<String> = mutableErrorMessage.asStateFlow()

    init {
        // Profiling runs in viewModelScope, so it is cancelled if the view model is cleared before
        // it finishes.
        viewModelScope.launch {
            TmxSessionHolder.startProfiling()
        }
    }


    /**
     * Built lazily on first use, and its lambdas read the state flows when they run rather than at
     * construction, so they see the latest input. The payee check throws a NullPointerException if
     * merchant type, merchant or nickname is still null.
     */
    val tmxRiskChecker: TMXRiskChecker by lazy {
        TMXRiskChecker(
            riskLevelProvider = {
                tmxPayeeUseCase.checkDalnoToTMX(
                    merchantType.value!!, merchant.value!!, billType.value, nickname.value!!, reference.value
                )
            },
            onRiskClear = { savePayee() },
            onOtpRequired = {
                mutableScreenState.value = AddBillerState.Idle
            },
            onError = { handleError(it) }
        )
    }

    /**
     * Saves the bill payee and publishes the acknowledgment; failures go to [handleError].
     */
    suspend fun savePayee() {
        // runCatching catches any exception from addDalnoTo, including a failed `!!`, and hands
        // it to handleError instead of letting it escape the coroutine.
        runCatching {
            dalnoToUseCase.repository.addDalnoTo(
                merchantType.value!!.merchantTypeId,
                merchant.value!!.merchantId,
                billType.value?.billTypeId,
                nickname.value!!,
                reference.value
            )
        }.onSuccess {
            // The repository's acknowledgment is copied with display fields taken from the form.
            // isEIPO falls back to false without a merchant, and the names fall back to a fixed
            // string when no merchant type or bill type is selected.
            mutableAcknowledgment.value = it?.copy(
                isEIPO = merchant.value?.isEIPO() ?: false,
                billerType = merchantType.value?.merchantTypeName ?: an_2.a(41894),
                billType = billType.value?.displayText ?: an_2.a(41894)
            )
            mutableScreenState.value = AddBillerState.Empty
        }.onFailure { handleError(it) }
    }

    fun handleHrtResponse(response: ApiResult<String>) {
        viewModelScope.launch {
            runCatching {
                if (response !is ApiResult.SuccessResult) {
                    // A non-success result is turned into its own exception, or into
                    // UnknownNetworkException when it carries none, so that both cases reach
                    // handleError.
                    throw response.exceptionOrNull() ?: UnknownNetworkException()
                }

                // The parse runs inside runCatching, so malformed data takes the same handleError
                // path as a network failure.
                dalnoToUseCase.repository.submitBillerCode(response.data)
            }.onSuccess {
                mutableAcknowledgment.value = it?.copy(
                    isEIPO = merchant.value?.isEIPO() ?: false,
                    billerType = merchantType.value?.merchantTypeName ?: an_2.a(32467),
                    billType = billType.value?.billTypeName ?: an_2.a(32467)
                )
                mutableScreenState.value = AddBillerState.Empty
            }.onFailure { handleError(it) }
        }
    }

    fun loadMerchantDetails() {
        viewModelScope.launch {
            runCatching {
                dalnoToUseCase.loadMerchantDetail()
            }.onSuccess {
                mutableMerchant.value = it
                // On failure the merchant is cleared and handleError moves the screen off the
                // spinner.
                mutableScreenState.value = AddBillerState.Idle
            }.onFailure {
                mutableMerchant.value = null
                handleError(it)
            }
        }
    }

    /**
     * Starts the TMX risk check in the view model scope.
     */
    fun onReviewConfirmAction() {
        viewModelScope.launch {
            // savePayeeChecked suspends, so it needs a coroutine; its outcome comes back only
            // through the checker's callbacks.
            tmxRiskChecker.savePayeeChecked()
        }
    }

    /**
     * Handles various types of errors and sets an appropriate error message for the UI.
     *
     * @param e The [Throwable] to handle.
     */
    fun handleError(e: Throwable) {
        // An authentication failure only resets the screen to Idle and leaves errorMessage
        // untouched.
        when (e) {
            is AuthenticationRequiredException -> {
                // No error message for this case; only the screen state is reset.
                mutableScreenState.value = AddBillerState.Idle
            }

            else -> {
                // Only InternalException and UnknownException supply their own message. Any other
                // throwable, or a null message, falls back to a fixed string.
                val errorMessageText: String = when (e) {
                    is InternalException -> e.message
                    is UnknownException -> e.message
                    else -> null
                } ?: an_2.a(41896)
                // The message is shown only if it is non-empty, differs from one fixed string and,
                // for UnknownException, has a matching type. For example, an UnknownException with
                // a non-empty message but a different type maps to null, and the translated
                // generic text is shown instead.
                val displayMessage = errorMessageText.takeIf { it.isNotEmpty() && an_2.a(41897) != it }
                    ?.let { message ->
                        if (e is UnknownException && an_2.a(41898) != e.type) {
                            null
                        } else {
                            message
                        }
                    } ?: Translations.translate(an_2.a(41899))

                mutableErrorMessage.value = displayMessage
                mutableScreenState.value = AddBillerState.Loading

            }
        }
    }


    /**
     * Validates the input fields to determine if the form is valid for submission.
     *
     * @return `true` if all required fields are filled and there are no errors; `false` otherwise.
     */
    fun isFormValid(): Boolean {
        // A bill type is optional only when the merchant's billTypes list is present and empty; a
        // null list still requires one. The reference may be blank, and only its error must be
        // null.
        return (merchantType.value != null &&
                merchant.value != null &&
                (merchant.value?.billTypes?.isEmpty() == true || billType.value != null) &&
                nickname.value?.isNotEmpty() == true && nicknameError.value == null &&
                referenceError.value == null)
    }

    /**
     * Opens the selection page for the given type with the currently selected item.
     *
     * @param type The type of selection being made (e.g., Merchant, Bill Type).
     */
    fun openSelection(type: SelectionType) {
        // The `when` is exhaustive over SelectionType, so adding a selection type means adding a
        // branch here.
        val selectedItem: SelectionItem? = when (type) {
            SelectionType.MERCHANT_TYPE -> merchantType.value
            SelectionType.MERCHANT -> merchant.value
            SelectionType.BILL_TYPE -> billType.value
        }
        // addPayeeActions is read through `.value` at call time, so navigation uses whatever
        // actions object is current.
        navigationActions.addPayeeActions.goToAddBillerSelectionPage(type, selectedItem)
    }

    /**
     * Updates the nickname value and validates its content.
     */
    fun onNicknameChanged(name: String) {
        // Input is cut to its first 30 characters before it is stored, so a 35-character name
        // keeps only 30. The emptiness check then reads the stored value, so clearing the field
        // sets the translated error and any non-empty text clears it.
        mutableNickname.value = name.take(30)

        if (nickname.value.isNullOrEmpty()) {
            mutableNicknameError.value = Translations.translate(an_2.a(41902))
        } else {
            mutableNicknameError.value = null
        }
    }

    /**
     * Updates the reference value and validates its content.
     */
    fun onReferenceChanged(ref: String) {
        // The reference is stored only when a merchant is selected, capped at 18 characters for
        // EIPO merchants and 40 otherwise. Without a merchant, the previous value stays.
        merchant.value?.run {
            mutableReference.value = ref.take(if (isEIPO()) 18 else 40)
        }
        val regex = Pattern.compile(an_2.a(41904))
        // The match runs only when the stored reference is non-empty. It is applied to the
        // untruncated ref argument after the replacement, and a single find anywhere in the text
        // counts as a hit.
        val reference = if (StringUtils2.isNotEmpty(mutableReference.value)) ref.replace(an_2.a(41906).toRegex(), an_2.a(41907)).let {
            regex.matcher(it).find()
        } else {
            false
        }

        // A hit sets the translated error, which blocks isFormValid; no hit clears the error.
        mutableReferenceError.value = if (reference) {
            Translations.translate(an_2.a(41909))
        } else null
    }
}

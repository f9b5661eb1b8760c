/*
 * Keeps the add-payee form in one StateFlow, storing each input into a state field and deriving a
 * validation state plus the isEditable flag from it. Saving goes through tmxRiskChecker, whose
 * callbacks read the latest state to run the risk check and then save. Every save or check outcome
 * passes through handle, which either sets the summary or emits a display message on errorMessage.
 * The state is internal so extension functions in this module can drive it.
 */
package com.sc.feature_payments.add_payee.local

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sc.core_network.exception.AuthenticationRequiredException
import com.sc.core_network.exception.InternalException
import com.sc.core_network.exception.UnknownException
import com.sc.feature_payments.add_payee.TMXPayeeUseCase
import com.sc.feature_payments.add_payee.TMXRiskChecker
import com.sc.feature_payments.navigation.PaymentsInnerNavigationActions
import eqwhbtf.an_2
import app.i18n.Translations
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import payees.LocalPayee
import app.tmx2.TmxSessionHolder
import app.payee6.PayeeUseCase
import app.payments.nav.ValidationRegexes

class InputPageViewModel : ViewModel(), KoinComponent {

    private val injectedNavigationActions: PaymentsInnerNavigationActions by inject()

    internal val mutableState = MutableStateFlow(AddPayeeState())
    val state: StateFlow<AddPayeeState> = mutableState.asStateFlow()

    /**
     * StateFlow skips values equal to the current one, so emitting the same message twice in a row
     * notifies collectors only once.
     */
    val mutableErrorMessage = MutableStateFlow<String?>(null)
    val errorMessage: StateFlow<String?> = mutableErrorMessage.asStateFlow()

    // Inject PayeeUseCase
    internal val payeeRepository: PayeeUseCase by inject()

    private val tmxPayeeUseCase: TMXPayeeUseCase by inject()

    /**
     * Profiling starts once per ViewModel, in a coroutine so construction does not wait for it.
     */
    init {
        viewModelScope.launch {
            TmxSessionHolder.startProfiling()
        }
    }

    /**
     * Built on first use, and each lambda reads state.value when it is called, so it always sees
     * the latest input; checkEntity throws IllegalArgumentException if bank, accountNumber,
     * reference or nickname is null.
     */
    internal val tmxRiskChecker: TMXRiskChecker by lazy {
        TMXRiskChecker(
            onRiskClear = { savePayee() },
            onOtpRequired = { showAuthenticationRequired() },
            onError = { exception -> handle(Result.failure(exception)) },
            riskLevelProvider = {
                tmxPayeeUseCase.checkLocalPayeeTMX(
                    state.value.bank?.code ?: throw IllegalArgumentException(an_2.a(41092)),
                    state.value.accountNumber ?: throw IllegalArgumentException(an_2.a(41092)),
                    state.value.reference ?: throw IllegalArgumentException(an_2.a(41092)),
                    state.value.nickname ?: throw IllegalArgumentException(an_2.a(41092)),
                    state.value.isSaved
                )


            }
        )
    }

    /**
     * Stores the first 34 characters in reference, which must happen before the when below reads
     * it back. For example, "" gives SelectedState, "12a" gives LoadingState, "12" gives
     * SearchingState and "12345" gives FailedState.
     */
    fun setAccountNumber(value: String) {
        mutableState.value = mutableState.value.copy(reference = value.take(34))
        mutableState.value = mutableState.value.copy(payeeKind =
            when {
                state.value.reference.isNullOrEmpty() -> BankSelectionState.SelectedState
                !ValidationRegexes.digitsRegex.matches(state.value.reference.orEmpty()) -> BankSelectionState.LoadingState
                // The first branch already matched null or empty, so reference is non-null when
                // this branch runs.
                state.value.reference?.length!! < 4 -> BankSelectionState.SearchingState
                else -> BankSelectionState.FailedState
            })
        updateSaveEnabled()
    }

    /**
     * Stores up to 140 characters in accountNumber. An empty value gives AccountSelectionThree, a
     * value failing allowedNameRegex gives AccountSelectionTwo, and any other value gives
     * AccountSelectionFour.
     */
    fun setPayeeName(value: String)
    {
        val trimmedValue = if (value.length > 140) {
            value.substring(0, 140)
        } else {
            value
        }
        mutableState.value = mutableState.value.copy(accountNumber = trimmedValue)
        mutableState.value = mutableState.value.copy(accountSelection =
            when {
                state.value.accountNumber.isNullOrEmpty() -> AccountSelection.AccountSelectionThree
                !ValidationRegexes.allowedNameRegex.matches(state.value.accountNumber.orEmpty()) -> AccountSelection.AccountSelectionTwo
                else -> AccountSelection.AccountSelectionFour
            })
        updateSaveEnabled()
    }

    /**
     * Stores up to 30 characters in nickname; only an empty value gives PayeeTypeOptionTwo.
     */
    fun setReference(value: String)
    {
        val trimmedValue = if (value.length > 30) {
            value.substring(0, 30)
        } else {
            value
        }
        mutableState.value = mutableState.value.copy(nickname = trimmedValue)
        mutableState.value = mutableState.value.copy(payeeType =
            when {
                state.value.nickname.isNullOrEmpty() -> PayeeTypeOption.PayeeTypeOptionTwo
                else -> PayeeTypeOption.PayeeTypeOptionThree
            })
        updateSaveEnabled()
    }

    private suspend fun savePayee() {
        // runCatching captures both the IllegalArgumentException for a missing field and any
        // repository failure. Both reach handle, where IllegalArgumentException falls to the else
        // branch and sets PayeeSummaryError.
        val result = runCatching {
            payeeRepository.payeeRepository.createLocalPayee(
                state.value.bank?.code ?: throw IllegalArgumentException(an_2.a(2074)),
                state.value.accountNumber ?: throw IllegalArgumentException(an_2.a(2074)),
                state.value.reference ?: throw IllegalArgumentException(an_2.a(2074)),
                state.value.nickname ?: throw IllegalArgumentException(an_2.a(2074)),
                state.value.isSaved
            )
        }
        handle(result)
    }

    /**
     * On success, the payee and its accompanying string become the success summary. Authentication
     * failures reset the summary to None, and any other unlisted exception sets PayeeSummaryError.
     */
    fun handle(result: Result<Pair<LocalPayee, String>>) {
        result.onSuccess { pair ->
            mutableState.value = mutableState.value.copy(
                summary = PayeeSummary.PayeeSummaryInput(pair.first, pair.second)
            )
        }
        result.onFailure { exception ->
            when (exception) {
                is AuthenticationRequiredException -> showAuthenticationRequired()
                is UnknownException, is InternalException -> {
                    // For these two exception types the summary is left unchanged; only a message
                    // is emitted.
                    var message = exception.message
                    // Fall back to the generic text when the server message is missing or not meant for display
                    if (message.isNullOrEmpty()
                        || message == an_2.a(2079)
                        || (exception is UnknownException && exception.type != an_2.a(2080))
                    ) {
                        message = Translations.translate(an_2.a(2081))
                    }
                    // emit is a suspend function, so it runs in a coroutine.
                    viewModelScope.launch {
                        mutableErrorMessage.emit(message)
                    }
                }
                else -> mutableState.value = mutableState.value.copy(summary = PayeeSummary.PayeeSummaryBuilder)
            }
        }
    }

    /**
     * Every setter calls this last, so the flag always follows the newest input. It is true only
     * when a bank is set and all three derived states hold the values listed here.
     */
    fun updateSaveEnabled(){
        mutableState.value = mutableState.value.copy(
            isEditable = state.value.bank != null
                    && state.value.payeeKind == BankSelectionState.FailedState
                    && state.value.accountSelection == AccountSelection.AccountSelectionFour
                    && state.value.payeeType == PayeeTypeOption.PayeeTypeOptionThree
        )
    }

    val navigationActions: PaymentsInnerNavigationActions get() =
        injectedNavigationActions

    fun showInputPage() {
        mutableState.value = mutableState.value.copy(
            pageState = PageState.Input
        )
    }

    /**
     * Only the summary is reset; the field values stay as entered.
     */
    fun showAuthenticationRequired() {
        mutableState.value = mutableState.value.copy(summary = PayeeSummary.PayeeSummaryNone)
    }


}

/*
 * The view model of adding a credit card to a wallet: it holds the Samsung Pay and Google Pay
 * services that the wallet screens query (WalletManagementViewModel reads their status, cards and
 * tokens through walletService and googleWalletService). It is built with no arguments
 * (AddWalletViewModelFactory), so both services come from Koin. Written from its callers: the
 * wallet buttons read each wallet's status for a card (refreshAddWalletButtonState) and ask for a
 * card to be added (checkWalletInfo: the wallet's ids, the bank's registration, then the wallet's
 * own add); uiState is the add's progress that WalletViewStates shows.
 */
package com.sc.feature_portfolio.wallets.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.cards.repository.GoogleWalletService
import app.cards.repository.SamsungPayService
import app.cards.repository.WalletRegistrationRepository
import app.cards.repository.WalletSession
import app.network.response.ApiResult
import app.network.response.exceptionOrNull
import app.wallet.registration.WalletRegistrationEntity
import app.wallet.registration.WalletRegistrationRequestEntity
import app.wallet.registration.WalletState
import com.sc.core_model.entities.CreditCardEntity
import com.sc.core_model.entities.MaintenanceScreenData
import com.sc.feature_portfolio.domain.entities.WalletDataEntities
import com.sc.feature_portfolio.domain.entities.WalletType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

open class AddWalletViewModel : ViewModel(), KoinComponent {
    val walletService by inject<SamsungPayService>()
    val googleWalletService by inject<GoogleWalletService>()
    private val registrationRepository by inject<WalletRegistrationRepository>()

    // ReadyState shows nothing; UnavailableState a spinner while a card is being added.
    val uiState = MutableStateFlow<WalletState>(WalletState.ReadyState)
    val samsungWalletStatus = MutableLiveData<WalletDataEntities>()
    val googleWalletStatus = MutableLiveData<WalletDataEntities>()
    // The maintenance notice of the wallet screens while one is up; the buttons are then left as they are.
    var maintenanceScreenData: MaintenanceScreenData? = null

    // The card and wallet of the last add asked for.
    private var pendingCard: Pair<CreditCardEntity, WalletType>? = null

    suspend fun refreshAddWalletButtonState(accountNumber: String) {
        samsungWalletStatus.value = walletService.getWalletData(accountNumber)
        googleWalletStatus.value = googleWalletService.getWalletData(accountNumber)
    }

    fun checkWalletInfo(creditCardEntity: CreditCardEntity, walletType: WalletType) {
        pendingCard = creditCardEntity to walletType
        uiState.value = WalletState.UnavailableState
        viewModelScope.launch {
            val request = when (walletType) {
                WalletType.SAMSUNG_PAY -> walletService.getWalletInfo().let {
                    registrationRequest(creditCardEntity, walletType, it.clientDeviceId, it.clientWalletAccountId)
                }
                WalletType.GOOGLE_PAY -> googleWalletService.getWalletState()?.let {
                    registrationRequest(creditCardEntity, walletType, it.stableHardwareId, it.activeWalletId)
                }
            }
            if (request == null) {
                uiState.value = WalletState.ErrorState()
                return@launch
            }
            when (val result = registrationRepository.registerWallet(request)) {
                is ApiResult.SuccessResult -> addCard(creditCardEntity, walletType, result.data)
                else -> uiState.value = WalletState.ErrorState(result.exceptionOrNull()?.message ?: "")
            }
        }
    }

    /** A validated transaction goes on with the add last asked for; a failed one shows the error. */
    fun onValidationResponse(transaction: ApiResult<String>) {
        if (transaction !is ApiResult.SuccessResult) {
            uiState.value = WalletState.ErrorState(transaction.exceptionOrNull()?.message ?: "")
            return
        }
        pendingCard?.let { (card, walletType) -> checkWalletInfo(card, walletType) }
    }

    private fun registrationRequest(card: CreditCardEntity, walletType: WalletType, deviceId: String, walletAccountId: String) =
        WalletRegistrationRequestEntity(
            cardAccNumber = card.accountNumber,
            cardAccType = card.type,
            cardAccCurrency = card.currencyCode,
            deviceId = deviceId,
            provisionWalletType = walletType.name,
            walletAccountId = walletAccountId
        )

    private suspend fun addCard(card: CreditCardEntity, walletType: WalletType, registration: WalletRegistrationEntity) {
        when (walletType) {
            WalletType.SAMSUNG_PAY ->
                uiState.value = walletService.addCard(card, registration) ?: WalletState.ErrorState()
            WalletType.GOOGLE_PAY -> googleWalletService.addCard(card, registration, object : WalletSession {
                override fun start() { uiState.value = WalletState.IdleState }
                override fun stop() { uiState.value = WalletState.ReadyState }
                override fun release() { uiState.value = WalletState.ErrorState() }
            })
        }
    }
}

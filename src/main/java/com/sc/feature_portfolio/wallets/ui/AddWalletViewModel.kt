/*
 * The view model of adding a credit card to a wallet: it holds the Samsung Pay and Google Pay
 * services that the wallet screens query (WalletManagementViewModel reads their status, cards and
 * tokens through walletService and googleWalletService). It is built with no arguments
 * (AddWalletViewModelFactory), so both services come from Koin. Written from its callers; the
 * registration members they also call (checkWalletInfo, onValidationResponse, uiState, ...) are
 * named nowhere else.
 */
package com.sc.feature_portfolio.wallets.ui

import androidx.lifecycle.ViewModel
import app.cards.repository.GoogleWalletService
import app.cards.repository.SamsungPayService
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

open class AddWalletViewModel : ViewModel(), KoinComponent {
    val walletService by inject<SamsungPayService>()
    val googleWalletService by inject<GoogleWalletService>()
}

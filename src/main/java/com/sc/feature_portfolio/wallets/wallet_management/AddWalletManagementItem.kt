/*
 * Renders one row of wallet actions for a single credit card. For each of Samsung Pay and Google
 * Pay, that wallet's UI state chooses a tappable add button, an already-added indicator, or
 * nothing. Tapping an add button calls checkWalletInfo on the view model with the card and the
 * wallet type, so the add flow itself is left to the view model. Each wallet that is shown gets an
 * equal-weight box, so one wallet fills the row and two split it in half.
 */
package com.sc.feature_portfolio.wallets.wallet_management

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.sc.core_model.entities.CreditCardEntity
import com.sc.feature_portfolio.domain.entities.WalletDataEntities
import com.sc.feature_portfolio.domain.entities.WalletType
import com.sc.feature_portfolio.wallets.ui.item.AddGoogleWalletManagementButton
import com.sc.feature_portfolio.wallets.ui.item.AddedWalletManagementButton
import com.sc.feature_portfolio.wallets.ui.item.AddSamsungWalletManagementButton
import androidx.compose.ui.unit.TextUnit

/**
 * textSize is passed unchanged to every button so both wallets' labels match. Any state other than
 * VISIBLE or ADDED renders no box for that wallet.
 */
@Composable
fun AddWalletManagementItem(
    samsungWalletUiState: WalletDataEntities,
    googleWalletUiState: WalletDataEntities,
    creditCardEntity: CreditCardEntity,
    walletViewModel: WalletManagementViewModel,
    textSize: TextUnit
) {
    // Top alignment keeps the wallet boxes lined up at their tops when the buttons differ in
    // height.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 5.dp, vertical = 12.dp),
        verticalAlignment = Alignment.Top
    ) {
        // VISIBLE and ADDED are checked in separate ifs against the same value, so at most one box
        // can appear for each wallet.
        if (samsungWalletUiState == WalletDataEntities.VISIBLE) {
            Box(
                modifier = Modifier
                    .weight(1f, true)
                    .padding(horizontal = 5.dp, vertical = 0.dp),
                contentAlignment = Alignment.TopStart
            ) {
                AddSamsungWalletManagementButton(
                    fontSize = textSize,
                    androidOrder = {
                        walletViewModel.checkWalletInfo(
                            creditCardEntity,
                            walletType = WalletType.SAMSUNG_PAY
                        )
                    }
                )
            }
        }
        // Unlike the add-button box, this box has no horizontal padding of its own. Only the row's
        // 5 dp padding separates it from the row edge.
        if (samsungWalletUiState == WalletDataEntities.ADDED) {
            Box(
                modifier = Modifier.weight(1f, true),
                contentAlignment = Alignment.TopStart
            ) {
                AddedWalletManagementButton(WalletType.SAMSUNG_PAY, textSize)
            }
        }
        // Google Pay is checked after Samsung Pay, so when both are shown, Samsung's box sits on
        // the left and each takes half the width.
        if (googleWalletUiState == WalletDataEntities.VISIBLE) {
            Box(
                modifier = Modifier
                    .weight(1f, true)
                    .padding(horizontal = 5.dp, vertical = 0.dp),
                contentAlignment = Alignment.TopStart
            ) {
                AddGoogleWalletManagementButton(
                    addWalletClick = {
                        walletViewModel.checkWalletInfo(
                            creditCardEntity,
                            walletType = WalletType.GOOGLE_PAY
                        )
                    },
                    textSize = textSize
                )
            }
        }
        if (googleWalletUiState == WalletDataEntities.ADDED) {
            Box(
                modifier = Modifier.weight(1f, true),
                contentAlignment = Alignment.TopStart
            ) {
                AddedWalletManagementButton(WalletType.GOOGLE_PAY, textSize)
            }
        }
    }
}

/*
 * Composable that shows at most one wallet button for a credit card, chosen from wallet statuses
 * held in the view model's LiveData. While the screen is resumed, it asks the view model to
 * refresh the button state for the card's account number. It skips this when maintenance data is
 * present. Samsung states take precedence over Google ones. Clicks pass the card and wallet type
 * to checkWalletInfo.
 */
package com.sc.feature_portfolio.wallets.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.sc.core_model.entities.CreditCardEntity
import com.sc.feature_portfolio.domain.entities.WalletDataEntities
import com.sc.feature_portfolio.domain.entities.WalletType
import com.sc.feature_portfolio.wallets.ui.item.AddGoogleWalletButton
import com.sc.feature_portfolio.wallets.ui.item.AddSamsungWalletButton
import com.sc.feature_portfolio.wallets.ui.item.AddedWalletButton
import strings.StringLookup

@Composable
fun AddWalletButton(
    addWalletViewModel: AddWalletViewModel,
    creditCardEntity: CreditCardEntity?,
) {
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    // Keyed on the view model and lifecycle, so the effect restarts if either changes.
    // repeatOnLifecycle runs the block each time the lifecycle reaches RESUMED and cancels it when
    // the lifecycle drops below that state.
    LaunchedEffect(addWalletViewModel, lifecycle) {
        lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            if (addWalletViewModel.maintenanceScreenData != null) return@repeatOnLifecycle
            // A null card falls back to a fixed lookup string as the account number.
            val accountNumber =
                creditCardEntity?.accountNumber ?: StringLookup.get(40074)
            addWalletViewModel.refreshAddWalletButtonState(accountNumber)
        }
    }

    // observeAsState gives null until the LiveData holds a value, so then no branch below matches
    // and no button is drawn.
    val samsungWalletStatus = addWalletViewModel
        .samsungWalletStatus
        .observeAsState()

    val googleWalletStatus = addWalletViewModel
        .googleWalletStatus
        .observeAsState()

    // A wallet button is shown only for cards that may be added to a wallet and match a supported card type
    if (
        creditCardEntity != null &&
        creditCardEntity.allowAddToWallet.equals(StringLookup.get(2264), false) &&
        (
            creditCardEntity.accountNumber.startsWith(StringLookup.get(2265), false) ||
                creditCardEntity.accountNumber.startsWith(StringLookup.get(2266), false) ||
                creditCardEntity.cardNetwork == CreditCardEntity.CardType.VISA ||
                creditCardEntity.cardNetwork == CreditCardEntity.CardType.MASTER
            )
    ) {
        // Branch order decides the result. With Samsung ADDED and Google VISIBLE, only the Samsung
        // added marker appears. With neither status ADDED or VISIBLE, nothing is rendered.
        when {
            samsungWalletStatus.value == WalletDataEntities.ADDED -> {
                AddedWalletButton(
                    walletType = WalletType.SAMSUNG_PAY
                )
            }

            samsungWalletStatus.value == WalletDataEntities.VISIBLE -> {
                AddSamsungWalletButton(
                    onClick = {
                        addWalletViewModel.checkWalletInfo(creditCardEntity, WalletType.SAMSUNG_PAY)
                    },
                )
            }

            googleWalletStatus.value == WalletDataEntities.ADDED -> {
                AddedWalletButton(
                    walletType = WalletType.GOOGLE_PAY,
                )
            }

            googleWalletStatus.value == WalletDataEntities.VISIBLE -> {
                AddGoogleWalletButton(
                    addClick = {
                        addWalletViewModel.checkWalletInfo(creditCardEntity, WalletType.GOOGLE_PAY)
                    },
                )
            }
        }
    }
}

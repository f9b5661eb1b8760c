/*
 * Decides whether the wallet-management strip under a credit card is shown, and in which form. A
 * launched effect matches the card's last four digits against the view model's Samsung Pay cards
 * and Google Pay tokens. It records each wallet as INVISIBLE, VISIBLE or ADDED in remembered
 * state. If both wallets are INVISIBLE nothing is drawn. Otherwise a divider and
 * AddWalletManagementItem follow, with a smaller font when both wallets appear. The view model's
 * values are read only when the effect runs, which happens on a card change.
 */
package com.sc.feature_portfolio.wallets.wallet_management

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.ThemeColor
import com.sc.core_model.entities.CreditCardEntity
import com.sc.feature_portfolio.domain.entities.WalletDataEntities
import strings.StringLookup

@Composable()
fun AddWalletManagementButton(
    walletManagementViewModel: WalletManagementViewModel,
    creditCardEntity: CreditCardEntity?,
) {
    // Both states start INVISIBLE, so the first composition returns early and draws nothing until
    // the effect has written results.
    val samsungWalletUiState: MutableState<WalletDataEntities> =
        remember { mutableStateOf(WalletDataEntities.INVISIBLE) }

    val googleWalletUiState: MutableState<WalletDataEntities> =
        remember { mutableStateOf(WalletDataEntities.INVISIBLE) }
    // Keyed on creditCardEntity, so a different card restarts the effect. A null card skips the
    // body and leaves both states at their last values.
    LaunchedEffect(key1 = creditCardEntity) {
        creditCardEntity?.let { entity ->
            walletManagementViewModel.let {
                val cardNumber = entity.accountNumber
                // Wallet entries are matched by the card's last four digits
                val samsungCardSuffix = cardNumber.subSequence(cardNumber.length - 4, cardNumber.length)
                // An unavailable wallet or a null card list gives INVISIBLE. A card in one of the
                // two accepted statuses with a matching suffix gives ADDED. Anything else,
                // including an empty list, gives VISIBLE, meaning the wallet can still be added.
                val isSamsungPayWalletAdded = if (it.samsungPayAvailable.value == true) {
                    if (it.samsungPayCards.value == null) {
                        WalletDataEntities.INVISIBLE
                    } else {
                        // The suffix is read from cardInfo under a looked-up key. A matching
                        // suffix with any other status does not count.
                        val cards = it.samsungPayCards.value?.any {
                            (it.cardStatus == StringLookup.get(2259) || it.cardStatus == StringLookup.get(2260)) &&
                                    it.cardInfo.getString(StringLookup.get(2261)) == samsungCardSuffix
                        }
                        if (cards == true) WalletDataEntities.ADDED else WalletDataEntities.VISIBLE
                    }
                } else {
                    WalletDataEntities.INVISIBLE
                }
                samsungWalletUiState.value = isSamsungPayWalletAdded

                // This is the same last-four slice as samsungCardSuffix, used for the token
                // comparison.
                val tokenNumber = cardNumber.subSequence(cardNumber.length - 4, cardNumber.length)
                val isGooglePayWalletAdded = if (it.googlePayAvailable.value == true) {
                    if (it.googlePayTokens.value == null) {
                        WalletDataEntities.INVISIBLE
                    } else {
                        // Only tokens whose tokenState is 5 or 2 and whose fpanLastFour matches
                        // count as ADDED. Other states leave the wallet VISIBLE.
                        val tokens = it.googlePayTokens.value?.any {
                            (it.tokenState == 5 || it.tokenState == 2) &&
                                    it.fpanLastFour == tokenNumber
                        }
                        if (tokens == true) WalletDataEntities.ADDED else WalletDataEntities.VISIBLE
                    }
                } else {
                    WalletDataEntities.INVISIBLE
                }

                googleWalletUiState.value = isGooglePayWalletAdded

            }
        }
    }
    // When both wallets are INVISIBLE, the early return also drops the divider, so the card shows
    // no empty strip.
    if (samsungWalletUiState.value == WalletDataEntities.INVISIBLE && googleWalletUiState.value == WalletDataEntities.INVISIBLE) return

    Column {
        Divider(
            color = ThemeColor.ThemeAttrColor.GlobalBorderColorAttr.composeColor(),
            modifier = Modifier
                .fillMaxWidth(1f)
                .height(1.dp)
        )

        // If the card has become null while the states still hold earlier results, only the
        // divider is drawn.
        creditCardEntity?.let { entity ->
            when {
                // Both wallets shown gives 11sp; a single wallet gives 14sp. The size is passed
                // down to AddWalletManagementItem.
                samsungWalletUiState.value != WalletDataEntities.INVISIBLE &&
                        googleWalletUiState.value != WalletDataEntities.INVISIBLE -> {
                    AddWalletManagementItem(
                        samsungWalletUiState = samsungWalletUiState.value,
                        googleWalletUiState = googleWalletUiState.value,
                        creditCardEntity = entity,
                        walletViewModel = walletManagementViewModel,
                        textSize = 11.sp,
                    )

                }

                else -> {
                    AddWalletManagementItem(
                        samsungWalletUiState = samsungWalletUiState.value,
                        googleWalletUiState = googleWalletUiState.value,
                        creditCardEntity = entity,
                        walletViewModel = walletManagementViewModel,
                        textSize = 14.sp,
                    )

                }
            }
        }
    }
}

/*
 * Turns two callbacks and a fixed item into a no-argument click action that reports the item with
 * true, then passes null to the info-icon callback. Beside it: the money lock click of the details
 * screen (with the selection current at click time), and onMoneyLockClick, which builds the money
 * lock or unlock confirmation sheet for an account.
 */
package com.sc.feature_portfolio.product_details.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource
import com.sc.core_model.entities.CasaAccountEntity
import com.sc.core_model.entities.InfoMoneyItem
import com.sc.core_model.entities.Product
import com.sc.feature_portfolio.R
import com.sc.ui_components.dialog.ProtonBottomSheetDialogConfig

class MoneyLockClickHandler(
    private val onMoneyLockClick: (Boolean, InfoMoneyItem) -> Unit,
    private val moneyItem: InfoMoneyItem,
    private val onInfoIconClick: (ProtonBottomSheetDialogConfig?) -> Unit,
) : Function0<Unit> {
    override fun invoke() {
        onMoneyLockClick.invoke(true, moneyItem)
        // This runs after the lock callback on every click.
        onInfoIconClick.invoke(null)
    }
}

// The selected account and currency are read from their states each time the callback fires.
internal class MoneyLockSelectionClickHandler(
    private val viewModel: BaseAccountDetailsViewModel,
    private val selectedAccount: State<Product?>,
    private val selectedCurrency: State<String?>,
    private val infoDialogConfig: MutableState<ProtonBottomSheetDialogConfig?>
) : (Boolean, InfoMoneyItem) -> Unit {
    override fun invoke(isLock: Boolean, itemBlockMoney: InfoMoneyItem) {
        // A new setter is made on each click, but it always wraps the same infoDialogConfig state.
        // A null account or currency is passed on as it is.
        onMoneyLockClick(
            isLock,
            viewModel,
            selectedAccount.value,
            selectedCurrency.value,
            true,
            MoneyLockInfoDialogSetter(infoDialogConfig)
        )
    }
}

/**
 * Hands setDialogConfig the sheet that asks to lock (isLock) or unlock the account's money. Its
 * confirm button records the account's new lock state and loads the account's details again; both
 * buttons and a dismissal close the sheet (setDialogConfig(null)).
 */
internal fun onMoneyLockClick(
    isLock: Boolean,
    viewModel: BaseAccountDetailsViewModel,
    account: Product?,
    currency: String?,
    fromDetailsTab: Boolean,
    setDialogConfig: (ProtonBottomSheetDialogConfig?) -> Unit
) {
    val close = { setDialogConfig(null) }
    setDialogConfig(
        ProtonBottomSheetDialogConfig(
            titleProvider = {
                stringResource(if (isLock) R.string.money_lock_lock_title else R.string.money_lock_unlock_title)
            },
            messageProvider = {
                stringResource(if (isLock) R.string.money_lock_lock_message else R.string.money_lock_unlock_message)
            },
            primaryButtonTextProvider = { stringResource(R.string.money_lock_confirm) },
            secondaryButtonTextProvider = { stringResource(R.string.money_lock_cancel) },
            onPrimaryButtonClick = {
                close()
                viewModel.isMoneyLocked.value = isLock
                viewModel.syncProductSelection((account as? CasaAccountEntity)?.accountNumber)
            },
            onSecondaryButtonClick = close,
            onDismiss = close
        )
    )
}

/*
 * Sends a money lock click to onMoneyLockClick with the selection values current at click time.
 * Any dialog config produced is written into infoDialogConfig through a setter.
 */
package com.sc.feature_portfolio.product_details.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.sc.core_model.entities.InfoMoneyItem
import com.sc.core_model.entities.Product
import com.sc.ui_components.dialog.ProtonBottomSheetDialogConfig

// The selected account and currency are read from their states each time the callback fires.
internal class MoneyLockClickHandler(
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

/*
 * Handles dismissal of the money lock dialog by calling onMoneyLockClick with no currency and both
 * boolean flags false. Any resulting config goes to infoDialogConfig.
 */
package com.sc.feature_portfolio.product_details.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.sc.core_model.entities.Product
import com.sc.ui_components.dialog.ProtonBottomSheetDialogConfig

// The selected account is read from its state each time the action fires.
internal class MoneyLockDismissAction(
    private val viewModel: BaseAccountDetailsViewModel,
    private val selectedAccount: State<Product?>,
    private val infoDialogConfig: MutableState<ProtonBottomSheetDialogConfig?>
) : () -> Unit {
    override fun invoke() {
        // Compared with the click handler, only the fixed false flags, the null currency and the
        // setter type differ. The account is still read when the action fires.
        onMoneyLockClick(
            false,
            viewModel,
            selectedAccount.value,
            null,
            false,
            MoneyLockDismissDialogSetter(infoDialogConfig)
        )
    }
}

/*
 * Turns two callbacks and a fixed item into a no-argument click action that reports the item with
 * true, then passes null to the info-icon callback.
 */
package com.sc.feature_portfolio.product_details.ui

import com.sc.core_model.entities.InfoMoneyItem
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

/*
 * A no-argument click action whose only effect is passing null to the info-icon callback.
 */
package com.sc.feature_portfolio.product_details.ui

import com.sc.ui_components.dialog.ProtonBottomSheetDialogConfig

class MoneyLockInfoClickHandler(
    private val onInfoIconClick: (ProtonBottomSheetDialogConfig?) -> Unit,
) : Function0<Unit> {
    override fun invoke() {
        onInfoIconClick.invoke(null)
    }
}

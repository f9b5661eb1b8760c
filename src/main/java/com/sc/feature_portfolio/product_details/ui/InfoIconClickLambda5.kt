/*
 * Forwards a click to the captured info-icon callback, always passing a null config.
 */
package com.sc.feature_portfolio.product_details.ui

import com.sc.ui_components.dialog.ProtonBottomSheetDialogConfig

internal class InfoIconClickLambda5(
	private val onInfoIconClick: (ProtonBottomSheetDialogConfig?) -> Unit,
) : Function0<Unit> {
	override fun invoke() = onInfoIconClick(null)
}

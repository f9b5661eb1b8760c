/*
 * Handles a tap on an item's info icon by building a bottom-sheet dialog config and passing it to
 * onInfoIconClick. The popup style selects either a title-only sheet built from InfoTextLambda1
 * and IconLambda2, or a question-icon info sheet with body text, a translated secondary label and
 * a tertiary action that calls the callback with null.
 */
package com.sc.feature_portfolio.product_details.ui

import com.sc.core_model.entities.InfoMoneyItem
import com.sc.core_model.entities.Product
import com.sc.feature_portfolio.config.DetailInfoPopupStyle
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui_components.dialog.DialogMode
import com.sc.ui_components.dialog.ProtonBottomSheetDialogConfig

private class InfoMoneyIconCreatorLambda(
	private val selectedAccount: Product,
	private val detailItem: InfoMoneyItem,
	private val labelText: String,
	private val onInfoIconClick: (ProtonBottomSheetDialogConfig?) -> Unit,
) : Function0<Unit> {
	override fun invoke() {
		// The style is fixed at ONLY_TEXT, so the config from the first branch is the one passed.
		val type: DetailInfoPopupStyle = DetailInfoPopupStyle.ONLY_TEXT
		
		onInfoIconClick(
			when (type) {
				DetailInfoPopupStyle.ONLY_TEXT -> {
					// Limits the title to one line and lays the sheet out at full width.
					ProtonBottomSheetDialogConfig(
						titleProvider = InfoTextLambda1(detailItem),
						iconProvider = IconLambda2,
						titleMaxLines = 1,
						fullWidth = true,
					)
				}
				
				DetailInfoPopupStyle.TITLE_BUTTON -> ProtonBottomSheetDialogConfig(
					icon = ProtonIcons.Question,
					title = labelText,
					textProvider = InfoTextLambda3(detailItem),
					mode = DialogMode.Info,
					secondaryButtonText = LabelLambda4,
					onTertiaryClick = InfoIconClickLambda5(onInfoIconClick),
				)
			},
		)
	}
}

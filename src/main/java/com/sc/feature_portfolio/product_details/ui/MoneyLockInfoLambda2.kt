/*
 * Supplies a string by translating the captured item's infoText through LocalTranslations with a
 * null second argument.
 */
package com.sc.feature_portfolio.product_details.ui

import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.Composer
import com.sc.core_model.entities.InfoMoneyItem
import com.sc.ui_components.ToolBarLocals

private class MoneyLockInfoLambda2(
	private val moneyItem: InfoMoneyItem,
) : Function2<Composer, Int, String?> {
	@OptIn(InternalComposeApi::class)
	override fun invoke(
		composer: Composer,
		`$changed`: Int,
	): String? {
		// Opens a keyed group that is closed again before the translated text is returned.
		composer.startReplaceableGroup(2_066_745_208)
		
		val it: String? = composer.consume(ToolBarLocals.LocalTranslations).translate(
			moneyItem.infoText,
			null,
		)
		
		composer.endReplaceableGroup()
		
		return it
		
		
	}
}

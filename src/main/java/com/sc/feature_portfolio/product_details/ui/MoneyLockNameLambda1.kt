/*
 * Supplies a string by translating the captured item's name through LocalTranslations, with null
 * as the second argument, inside a keyed replaceable group.
 */
package com.sc.feature_portfolio.product_details.ui

import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.Composer
import com.sc.core_model.entities.InfoMoneyItem
import com.sc.ui_components.ToolBarLocals

private class MoneyLockNameLambda1(
	private val moneyItem: InfoMoneyItem,
) : Function2<Composer, Int, String?> {
	@OptIn(InternalComposeApi::class)
	override fun invoke(
		composer: Composer,
		`$changed`: Int,
	): String? {
		// The matching end call must run before returning.
		composer.startReplaceableGroup(826_186_102)
		
		val it: String? = composer.consume(ToolBarLocals.LocalTranslations).translate(
			moneyItem.name,
			null,
		)
		
		composer.endReplaceableGroup()
		
		return it
		
		
	}
}

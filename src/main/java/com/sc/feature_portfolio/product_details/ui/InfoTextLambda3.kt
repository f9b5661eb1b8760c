/*
 * Supplies dialog body text: the captured item's infoText translated through LocalTranslations
 * with a null second argument, read inside a keyed replaceable group.
 */
package com.sc.feature_portfolio.product_details.ui

import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.Composer
import com.sc.core_model.entities.InfoMoneyItem
import com.sc.ui_components.ToolBarLocals

internal class InfoTextLambda3(
	private val detailItem: InfoMoneyItem,
) : Function2<Composer, Int, String?> {
	@OptIn(InternalComposeApi::class)
	override fun invoke(
		composer: Composer,
		`$changed`: Int,
	): String? {
		// The start and end calls must pair, or the composer's group structure breaks.
		composer.startReplaceableGroup(-1_310_641_964)
		
		val it: String? = composer.consume(ToolBarLocals.LocalTranslations).translate(
			detailItem.infoText,
			null,
		)
		
		composer.endReplaceableGroup()
		
		return it
		
		
	}
}

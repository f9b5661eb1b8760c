/*
 * Supplies a dialog title by translating the captured item's infoText through the translations
 * read from ToolBarLocals.LocalTranslations, passing null as the second argument.
 */
package com.sc.feature_portfolio.product_details.ui

import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.Composer
import com.sc.core_model.entities.InfoMoneyItem
import com.sc.ui_components.ToolBarLocals

internal class InfoTextLambda1(
	private val detailItem: InfoMoneyItem,
) : Function2<Composer, Int, String?> {
	@OptIn(InternalComposeApi::class)
	override fun invoke(
		composer: Composer,
		`$changed`: Int,
	): String? {
		// The group opened here must be closed before returning.
		composer.startReplaceableGroup(786_437_727)
		
		val it: String? = composer.consume(ToolBarLocals.LocalTranslations).translate(
			detailItem.infoText,
			null,
		)
		
		composer.endReplaceableGroup()
		
		return it
		
		
	}
}

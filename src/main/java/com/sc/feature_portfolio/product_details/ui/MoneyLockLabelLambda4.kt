/*
 * Supplies a second label in the same way, translating StringLookup.lookup's result for a
 * different fixed index through LocalTranslations.
 */
package com.sc.feature_portfolio.product_details.ui

import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.Composer
import com.sc.ui_components.ToolBarLocals
import crypto.StringLookup

@Suppress("FunctionName")
private object MoneyLockLabelLambda4 : Function2<Composer, Int, String?> {
	@OptIn(InternalComposeApi::class)
	override fun invoke(
		composer: Composer,
		`$changed`: Int,
	): String? {
		// The translation happens inside this group, which is ended before returning.
		composer.startReplaceableGroup(1_764_616_406)
		
		val it: String? = composer.consume(ToolBarLocals.LocalTranslations).translate(
			StringLookup.lookup(37801),
			null,
		)
		
		composer.endReplaceableGroup()
		
		return it
		
		
	}
}

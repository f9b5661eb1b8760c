/*
 * Supplies a label by translating, through LocalTranslations, the string StringLookup.lookup gives
 * for a fixed index. Because it is an object, a single instance is shared.
 */
package com.sc.feature_portfolio.product_details.ui

import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.Composer
import com.sc.ui_components.ToolBarLocals
import crypto.StringLookup

private object MoneyLockLabelLambda3 : Function2<Composer, Int, String?> {
	@OptIn(InternalComposeApi::class)
	override fun invoke(
		composer: Composer,
		`$changed`: Int,
	): String? {
		composer.startReplaceableGroup(524_057_300)
		
		val it: String? = composer.consume(ToolBarLocals.LocalTranslations).translate(
			StringLookup.lookup(37791),
			null,
		)
		
		composer.endReplaceableGroup()
		
		return it
		
		
	}
}

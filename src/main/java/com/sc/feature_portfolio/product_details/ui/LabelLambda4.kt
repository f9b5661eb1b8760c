/*
 * Supplies the secondary button label for the info sheet by translating, through
 * LocalTranslations, the string that StringLookup.lookup returns for a fixed index.
 */
package com.sc.feature_portfolio.product_details.ui

import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.Composer
import com.sc.ui_components.ToolBarLocals
import crypto.StringLookup

@Suppress("FunctionName")
internal object LabelLambda4 : Function2<Composer, Int, String?> {
	@OptIn(InternalComposeApi::class)
	override fun invoke(
		composer: Composer,
		`$changed`: Int,
	): String? {
		// This group is closed before the translated label is returned.
		composer.startReplaceableGroup(289_880_568)
		
		val it: String? = composer.consume(ToolBarLocals.LocalTranslations).translate(
			StringLookup.lookup(6121),
			null,
		)
		
		composer.endReplaceableGroup()
		
		return it
		
		
	}
}

/*
 * Supplies the dialog icon as a painter, always returning Typography.bodyMediumMuted, read inside
 * a replaceable group that is closed before returning.
 */
package com.sc.feature_portfolio.product_details.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import graphics.Painter
import app.theme3.Typography

@Suppress("FunctionName")
internal object IconLambda2 : Function2<Composer, Int, Painter> {
	@Composable
	override fun invoke(
		composer: Composer,
		`$changed`: Int,
	): Painter {
		composer.startReplaceableGroup(330_567_519)
		
		val it: Painter = Typography.heroTitle
		
		composer.endReplaceableGroup()
		
		return Typography.bodyMediumMuted
		
		
	}
}

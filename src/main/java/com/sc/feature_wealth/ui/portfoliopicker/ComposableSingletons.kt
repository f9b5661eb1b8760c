/*
 * Holds reusable composable lambdas for the wealth portfolio selector: an empty slot, two spacer
 * list items and a translated notice item. Each is built once by ComposableLambdas.instance with a
 * fixed key and kept in a mutable static field, so callers share one instance. Every lambda first
 * checks its changed flags and the composer's skipping state before drawing.
 */
package com.sc.feature_wealth.ui.portfoliopicker

import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.BorderKt
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShapeKt
import androidx.compose.material.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Modifier
import com.sc.core_config.LocalTranslations
import app.ui.util.ComposableLambdas
import crypto.StringLookup
import app.localization.StringResolver
import app.theme.ThemeColor

// Shared composable lambdas used by the wealth portfolio selector screen.
object `ComposableSingletons$WealthPortfolioSelectorScreenKt` {

	// Renders nothing.
	@JvmField
	var emptyContent: ComposableLambdaImpl = ComposableLambdas.instance(
		{ composer: Composer?, changed: Int ->
			if ((changed and 0xb) == 2 && composer!!.skipping) {
				// Skips only when the changed bits equal 2 and the composer is skipping; otherwise
				// the body runs, which draws nothing.
				composer.skipToGroupEnd()
			}
		},
		1342529890,
		false
	)

	@JvmField
	var spacerItem: ComposableLambdaImpl = ComposableLambdas.instance(
		{ _: LazyItemScope, composer: Composer?, changed: Int ->
			if ((changed and 0x51) == 16 && composer!!.skipping) {
				// Mask 0x51 giving 16 means the inputs are unchanged, so the whole item group is
				// skipped.
				composer.skipToGroupEnd()
			} else {
				SpacerKt.Spacer(SizeKt.k(Modifier, 20f), composer, 6)
			}
		},
		600449878,
		false
	)

	@JvmField
	var secondSpacerItem: ComposableLambdaImpl = ComposableLambdas.instance(
		{ _: LazyItemScope, composer: Composer?, changed: Int ->
			if ((changed and 0x51) == 16 && composer!!.skipping) {
				composer.skipToGroupEnd()
			} else {
				// Same spacer as spacerItem, kept as a separate instance under its own key.
				SpacerKt.Spacer(SizeKt.k(Modifier, 20f), composer, 6)
			}
		},
		693241663,
		false
	)

	// Translated notice text inside a rounded, bordered box.
	@JvmField
	var noticeItem: ComposableLambdaImpl = ComposableLambdas.instance(
		{ _: LazyItemScope, composer: Composer?, changed: Int ->
			if ((changed and 0x51) == 16 && composer!!.skipping) {
				composer.skipToGroupEnd()
			} else {
				// The translation lookup gets its own replaceable group, keeping its slots apart
				// from those of the Text call.
				composer!!.startReplaceableGroup(-286133684)
				// Reads the translations from the composition local and resolves the looked-up key
				// with no arguments.
				val text = composer.consume(LocalTranslations).translate(StringLookup.get(48793), null)
				composer.endReplaceableGroup()
				val modifier = SizeKt.i(Modifier, 1.0f)
				val backgroundColor = ThemeColor.Colors.Surface.primary.value(composer)
				// One radius builds both the background and border shapes, so fill and outline
				// corners match.
				val cornerRadius = 6f
				// Modifiers apply background, then a 1-wide outline border, then 12 padding, so
				// the text sits inset inside the filled, outlined box.
				TextKt.Text(
					text,
					PaddingKt.padding(
						BorderKt.border(
							BackgroundKt.background(modifier, backgroundColor, RoundedCornerShapeKt.RoundedCornerShape(cornerRadius)),
							1f,
							ThemeColor.Colors.Outline.primary.value(composer),
							RoundedCornerShapeKt.RoundedCornerShape(cornerRadius)
						),
						12f
					),
					0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, null, composer, 0, 0,
					65532
				)
			}
		},
		1709461790,
		false
	)
}

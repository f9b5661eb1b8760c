/*
 * Draws the notes section as lazy-list item content, giving notesSection the captured notes and
 * the change flags held in $dirty.
 */
package com.sc.feature_portfolio.product_details.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.Composer

private class DetailsTabNotesLambda(
	private val notes: Triple<String, String, String>,
	private val `$dirty`: Int,
) : Function3<LazyItemScope, Composer, Int, Unit> {
	@ComposableTarget(applier = "androidx.compose.ui.UiComposable")
	@Composable
	override fun invoke(
		scope: LazyItemScope,
		composer: Composer,
		changed: Int,
	) {
		val `$changed`: Int = changed
		// Only a changed value such as 16 (16 and 81 = 16) lets the composer skip. The shift
		// (dirty shr 15) and 14 turns 0x20000 into 4.
		if ((`$changed` and 81) == 16) {
			val skipping: Boolean = composer.skipping
			if (skipping) {
				composer.skipToGroupEnd()
			} else {
				notesSection(
					notes,
					composer,
					(`$dirty` shr 15) and 14,
				)
			}
		} else {
			notesSection(
				notes,
				composer,
				(`$dirty` shr 15) and 14,
			)
		}
	}
}

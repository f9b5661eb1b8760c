/*
 * Composable body for the article filters screen: it wraps a popupScreen in
 * WindowInsetsKt.ProvideWindowInsets and fills the popup with ArticleFiltersPopupContent. The
 * captured onBackPressed backs both the popup's close action and the content's dismiss action,
 * each remembered in its own group. selectIndex, viewModel and the masked dirty flags go straight
 * to the content. Each nested level skips its body when its flags show nothing new and the
 * composer is skipping.
 */
package com.sc.invest.ui.article.filter

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.graphics.Color
import com.google.accompanist.insets.WindowInsetsKt
import com.sc.invest.ui.article.list.viewmodel.ArticleListViewModel
import com.sc.ui_components.compose.LocalTranslations
import com.sc.ui_components.popupscreen.popupScreen
import crypto.StringLookup

internal class ArticleFiltersScreenLambda2(
	private val onBackPressed: () -> Unit,
	private val dirty: Int,
	private val selectIndex: Int,
	private val viewModel: ArticleListViewModel,
) : (Composer, Int) -> Unit {
	@Composable
	@ComposableTarget(applier = "androidx.compose.ui.UiComposable")
	override fun invoke(
		composer: Composer,
		changed: Int,
	) {
		// When the masked flags equal 2 and the composer is skipping, the previous output is kept
		// and nothing below runs.
		if ((changed and 0b1011) == 2 && composer.skipping) {
			composer.skipToGroupEnd()
		} else {
			// Popup screen with the filters content, shown inside the window insets provider
			val windowContent: (Composer, Int) -> Unit = { windowComposer, windowChanged ->
				if ((windowChanged and 0b1011) == 2 && windowComposer.skipping) {
					windowComposer.skipToGroupEnd()
				} else {
					windowComposer.startReplaceableGroup(-268545114)
					val title = windowComposer.consume(LocalTranslations).translate(StringLookup.get(2838), null)
					windowComposer.endReplaceableGroup()
					val color = Color.h
					val backHandler = onBackPressed
					windowComposer.startReplaceableGroup(1157296644)
					// onClose is rebuilt only when onBackPressed changed or nothing is remembered
					// yet, so popupScreen gets the same lambda instance across recompositions.
					val backHandlerChanged = windowComposer.changed(backHandler)
					var onClose = windowComposer.rememberedValue()
					if (backHandlerChanged || onClose == Composer.Empty) {
						onClose = { backHandler() }
						windowComposer.updateRememberedValue(onClose)
					}
					windowComposer.endReplaceableGroup()
					val popupContent: (Composer, Int) -> Unit = { popupComposer, popupChanged ->
						if ((popupChanged and 0b1011) == 2 && popupComposer.skipping) {
							popupComposer.skipToGroupEnd()
						} else {
							val index = selectIndex
							val model = viewModel
							val dismissHandler = onBackPressed
							popupComposer.startReplaceableGroup(1157296644)
							// Same remember pattern as onClose, in the popup's own group, giving
							// the content its own stable dismiss callback.
							val dismissHandlerChanged = popupComposer.changed(dismissHandler)
							var onDismiss = popupComposer.rememberedValue()
							if (dismissHandlerChanged || onDismiss == Composer.Empty) {
								onDismiss = { dismissHandler() }
								popupComposer.updateRememberedValue(onDismiss)
							}
							popupComposer.endReplaceableGroup()
							// Keeps only bits 1 to 3 of dirty and sets 0x40; for dirty = 0x2F that
							// gives 0x0E or 0x40 = 0x4E.
							@Suppress("UNCHECKED_CAST")
							ArticleFiltersPopupContent(index, (dirty and 0xe) or 0x40, 0, popupComposer, model,
									onDismiss as () -> Unit)
						}
					}
					// rememberedValue returns Any?, hence the cast; popupContent is wrapped with
					// composableLambda under windowComposer so popupScreen can compose it.
					@Suppress("UNCHECKED_CAST")
					popupScreen(title, false, onClose as () -> Unit, null, null, null, false, 0L, color, false, false,
							false, false, null, null,
							composableLambda(windowComposer, 138469922, true, popupContent), windowComposer,
							100663344, 196656, 30456)
				}
			}
			WindowInsetsKt.ProvideWindowInsets(false, false, composableLambda(composer,
					-54241037,
					true, windowContent), composer, 390, 2)
		}
	}
}

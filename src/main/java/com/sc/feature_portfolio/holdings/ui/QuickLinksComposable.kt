/*
 * Composable lambda that renders the quick-actions section from the first two quick links, the
 * shared expanded flag and a remembered click handler. The handler wraps the seven-argument
 * callback and is rebuilt only when that callback changes, so recompositions reuse one instance.
 */
package com.sc.feature_portfolio.holdings.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.Composer
import com.sc.core_model.entities.Product
import com.sc.core_model.entities.QuickLinkEntity
import androidx.compose.runtime.MutableState

internal class QuickLinksComposable(
    private val isExpendedState: MutableState<Boolean>,
    private val onQuickActionClicked:
        Function7<
            @ParameterName(name = "cta") Int?,
            @ParameterName(name = "bannerId") String?,
            @ParameterName(name = "banner") PortfolioBanner?,
            @ParameterName(name = "targetProduct") Product?,
            @ParameterName(name = "shouldDismiss") Boolean,
            @ParameterName(name = "attachment") Any?,
            @ParameterName(name = "meta") HashMap<String, String>?,
            Unit
        >,
    private val dirty: Int
) : @Composable() Function3<List<QuickLinkEntity>, Composer?, Int, Unit> {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    override fun invoke(it: List<QuickLinkEntity>, composer: Composer?, changed: Int) {
        // The expanded flag is read on each invocation, so the section shows its current value.
        val isExpanded = this@QuickLinksComposable.isExpendedState.value
        // The list must hold at least two entries, since fewer throw IndexOutOfBoundsException;
        // entries after the second are ignored.
        val firstQuickLink = quickLinkToItem(it[0])
        val secondQuickLink = quickLinkToItem(it[1])
        val onQuickActionClicked = this@QuickLinksComposable.onQuickActionClicked
        // Remembers the click handler until the callback changes
        composer!!.startReplaceableGroup(1157296644)
        val invalid = composer.changed(onQuickActionClicked)
        var remembered = composer.rememberedValue()
        // A new handler is built on first composition, when the slot is Empty, or when changed
        // reports a different callback.
        if (invalid || remembered === Composer.Companion.Empty) {
            remembered = QuickActionClickAction(onQuickActionClicked)
            composer.updateRememberedValue(remembered)
        }
        composer.endReplaceableGroup()
        // The cast relies on the remembered slot holding the QuickActionClickAction stored above.
        SectionQuickActions(
            isExpanded,
            firstQuickLink,
            secondQuickLink,
            false,
            0f,
            null,
            remembered as Function1<PortfolioBanner, Unit>,
            composer,
            0b1001000000,
            0b00111000
        )
    }
}

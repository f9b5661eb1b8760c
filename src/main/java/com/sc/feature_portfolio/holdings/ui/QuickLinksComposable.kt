/*
 * Composable lambda that renders the quick-actions section from the first two quick links, the
 * shared expanded flag and a remembered click handler. The handler wraps the seven-argument
 * callback and is rebuilt only when that callback changes, so recompositions reuse one instance.
 */
package com.sc.feature_portfolio.holdings.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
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
) {
    @Composable
    operator fun invoke(it: List<QuickLinkEntity>) {
        // The expanded flag is read on each invocation, so the section shows its current value.
        val isExpanded = this@QuickLinksComposable.isExpendedState.value
        // The list must hold at least two entries, since fewer throw IndexOutOfBoundsException;
        // entries after the second are ignored.
        val firstQuickLink = it[0].toQuickAction()
        val secondQuickLink = it[1].toQuickAction()
        val onQuickActionClicked = this@QuickLinksComposable.onQuickActionClicked
        // Remembers the click handler until the callback changes
        val remembered = remember(onQuickActionClicked) { QuickActionClickAction(onQuickActionClicked) }
        SectionQuickActions(
            isExpanded,
            firstQuickLink,
            secondQuickLink,
            onQuickActionClicked = remembered,
        )
    }
}

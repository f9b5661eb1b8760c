/*
 * Composes the holdings section header and records the expanded flag in the shared
 * isExpendedState. When expanded, it shows collapseExpandedHeader with the amount and currency.
 * When collapsed, it shows the error header if hasError is set, and otherwise collapsedHeader with
 * a subtitle that depends on whether a balance exists. A missing amount or currency always becomes
 * the same fallback string.
 */
package com.sc.feature_portfolio.holdings.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.Composer
import com.sc.core_model.entities.AccountSection
import com.sc.core_model.entities.MoneyEntity
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui_components.ToolBarLocals
import com.sc.ui_components.error.collapsedHeaderWithError
import crypto.StringLookup
import app.util.MutableState
import app.translation.Translations

/**
 * Header content lambda — stores the expanded state and shows the expanded, error or collapsed header.
 */
internal class HoldingsHeaderContent(
    private val isExpendedState: MutableState<Boolean>,
    private val accountSection: AccountSection,
) : Function4<Boolean, Boolean, Composer, Int, Unit> {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    override fun invoke(expanded: Boolean, hasError: Boolean, composer: Composer, p2: Int) {
        // Mark which parameters changed since the last composition
        var changedFlags = p2
        // Each parameter gets a change bit only if the caller left its slot unset: 4 or 32 if the
        // value changed, 2 or 16 if it did not.
        if ((p2 and 0xe) == 0) changedFlags = p2 or (if (composer.changed(expanded)) 4 else 2)
        if ((p2 and 0x70) == 0) changedFlags = changedFlags or (if (composer.changed(hasError)) 32 else 16)
        // Skips only when neither value changed and the caller set 0x80; for example, p2 = 0x80
        // with both values unchanged gives 0x80|2|16 = 0x92 = 146.
        if ((changedFlags and 0x2db) == 146 && composer.skipping) { composer.skipToGroupEnd(); return }
        // Written before either branch on every composition that is not skipped, so callbacks
        // holding this state read the latest expanded flag.
        this.isExpendedState.value = expanded
        val titleText: String = (composer.consume(ToolBarLocals.toolBarLocal) as Translations).translate(this.accountSection.preferredDisplayName, null)
        val fallbackText: String = StringLookup.get(49376)
        if (expanded) {
            // Each branch has its own replaceable group key, so switching between the expanded,
            // error and collapsed headers replaces that content instead of reusing its slots.
            composer.startReplaceableGroup(-511490458)
            val iconSlot = ProtonIcons.ProductInvest
            val balance: MoneyEntity? = this.accountSection.balance
            val amountVal: String? = if (balance != null) balance.amount else null
            val amountValue: String = amountVal ?: fallbackText
            val balance2: MoneyEntity? = this.accountSection.balance
            val currCode: String? = if (balance2 != null) balance2.currencyCode else null
            val currencyValue: String = currCode ?: fallbackText
            collapseExpandedHeader(titleText, false, false, currencyValue, amountValue, false, iconSlot, composer, 1572864, 38)
            composer.endReplaceableGroup()
        } else {
            composer.startReplaceableGroup(-511489932)
            if (hasError) {
                composer.startReplaceableGroup(-511489872)
                // The error header receives only the title; no balance values are shown.
                collapsedHeaderWithError(0, 14, composer, null, titleText, null, false)
                composer.endReplaceableGroup()
            } else {
                composer.startReplaceableGroup(-511489734)
                val iconSlot = ProtonIcons.ProductInvest
                // This nested group wraps the conditional consume, so whether it runs does not
                // shift the surrounding slots.
                composer.startReplaceableGroup(-511489428)
                // With a balance, the subtitle is a translated label; without one, it is a
                // different looked-up string used without translation.
                val subtitle: String = if (this.accountSection.balance != null) {
                    (composer.consume(ToolBarLocals.toolBarLocal) as Translations).translate(StringLookup.get(49377), null)
                } else StringLookup.get(49378)
                composer.endReplaceableGroup()
                val balance3: MoneyEntity? = this.accountSection.balance
                val amount2: String? = if (balance3 != null) balance3.amount else null
                val amountValue2: String = amount2 ?: fallbackText
                val balance4: MoneyEntity? = this.accountSection.balance
                val currCode2: String? = if (balance4 != null) balance4.currencyCode else null
                val currencyValue2: String = currCode2 ?: fallbackText
                collapsedHeader(titleText, subtitle, false, false, false, currencyValue2, amountValue2, iconSlot, null, composer, 12582912, 284)
                composer.endReplaceableGroup()
            }
            composer.endReplaceableGroup()
        }
    }

}

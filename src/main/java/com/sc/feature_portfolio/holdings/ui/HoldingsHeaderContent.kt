/*
 * Composes the holdings section header and records the expanded flag in the shared
 * isExpendedState. When expanded, it shows ExpandedHeader with the amount and currency.
 * When collapsed, it shows the error header if hasError is set, and otherwise CollapseHeader with
 * a subtitle that depends on whether a balance exists. A missing amount or currency always becomes
 * the same fallback string.
 */
package com.sc.feature_portfolio.holdings.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.sc.core_model.entities.AccountSection
import com.sc.core_model.entities.MoneyEntity
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui_components.compose.LocalTranslations
import com.sc.ui_components.error.CollapseHeaderWithError
import crypto.StringLookup

/**
 * Header content lambda — stores the expanded state and shows the expanded, error or collapsed header.
 */
internal class HoldingsHeaderContent(
    private val isExpendedState: MutableState<Boolean>,
    private val accountSection: AccountSection,
) {
    @Composable
    operator fun invoke(expanded: Boolean, hasError: Boolean) {
        // Written before either branch on every composition, so callbacks holding this state read
        // the latest expanded flag.
        this.isExpendedState.value = expanded
        val titleText: String = LocalTranslations.current.translate(this.accountSection.preferredDisplayName, null)
        val fallbackText: String = StringLookup.get(49376)
        if (expanded) {
            val iconSlot = ProtonIcons.ProductInvest
            val balance: MoneyEntity? = this.accountSection.balance
            val amountVal: String? = if (balance != null) balance.amount else null
            val amountValue: String = amountVal ?: fallbackText
            val balance2: MoneyEntity? = this.accountSection.balance
            val currCode: String? = if (balance2 != null) balance2.currencyCode else null
            val currencyValue: String = currCode ?: fallbackText
            ExpandedHeader(titleText, false, false, currencyValue, amountValue, false, iconSlot)
        } else {
            if (hasError) {
                // The error header receives only the title; no balance values are shown.
                CollapseHeaderWithError(titleText)
            } else {
                val iconSlot = ProtonIcons.ProductInvest
                // With a balance, the subtitle is a translated label; without one, it is a
                // different looked-up string used without translation.
                val subtitle: String = if (this.accountSection.balance != null) {
                    LocalTranslations.current.translate(StringLookup.get(49377), null)
                } else StringLookup.get(49378)
                val balance3: MoneyEntity? = this.accountSection.balance
                val amount2: String? = if (balance3 != null) balance3.amount else null
                val amountValue2: String = amount2 ?: fallbackText
                val balance4: MoneyEntity? = this.accountSection.balance
                val currCode2: String? = if (balance4 != null) balance4.currencyCode else null
                val currencyValue2: String = currCode2 ?: fallbackText
                CollapseHeader(titleText, subtitle, false, false, false, currencyValue2, amountValue2, iconSlot)
            }
        }
    }

}

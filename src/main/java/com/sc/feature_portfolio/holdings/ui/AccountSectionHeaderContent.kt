/*
 * Builds the header of an account section in Compose. It translates the section's display name and
 * a total-amount label through the Translations provided by LocalTranslations. It turns
 * the optional balance into currency and amount strings, using a shared placeholder when either is
 * missing. It then works out the overpaid, negative and empty flags and passes them to
 * AccountSectionHeaderNitro7.
 */
package com.sc.feature_portfolio.holdings.ui

import androidx.compose.runtime.Composable
import com.sc.core_model.entities.AccountSection
import com.sc.core_model.entities.MoneyEntity
import com.sc.core_model.entities.ProductSection
import com.sc.feature_portfolio.holdings.HoldingsBehavior
import com.sc.ui_components.compose.LocalTranslations
import crypto.StringLookup

/**
 * Account section header lambda (the header slot's two flags are not read).
 */
internal class AccountSectionHeaderContent(
    private val accountSection: AccountSection,
    private val listSection: AccountSection,
    private val holdingsViewModel: HoldingsBehavior,
) {
    @Composable
    operator fun invoke(p1: Boolean, p2: Boolean) {
        val sectionId: ProductSection? = this.accountSection.sectionId
        val translations = LocalTranslations.current
        val headerTitle: String = translations.translate(this.accountSection.preferredDisplayName, null)
        val totalAmountLabel: String = LocalTranslations.current.translate(StringLookup.get(31699), null)
        val balance: MoneyEntity? = this.accountSection.balance
        // A null balance counts as not overpaid; the == true only normalises a result that is
        // already Boolean.
        val isAmountOverPaid: Boolean = (balance != null && balance.isOverpaid()) == true
        val balance2: MoneyEntity? = this.accountSection.balance
        val currencyCode: String? = if (balance2 != null) balance2.currencyCode else null
        val placeholder: String = StringLookup.get(31700)
        // With no balance, the currency and the amount both fall back to the same placeholder, so
        // the header never receives null strings.
        val stringResourceAmount: String = currencyCode ?: placeholder
        val balance3: MoneyEntity? = this.accountSection.balance
        val amountValue: String? = if (balance3 != null) balance3.amountWithoutCurrencyCodeAndSigns else null
        val stringResourceAmountDisplay: String = if (amountValue == null) placeholder else amountValue
        // Emptiness comes from listSection, which is a separate AccountSection from the one that
        // supplies the title and balance.
        val isSectionEmpty: Boolean = this.listSection.products.isEmpty()
        val balance4: MoneyEntity? = this.accountSection.balance
        val amountLessThanZero: Boolean = balance4 != null && balance4.amountLessThanNotEqualsZero()
        // The privacy mode is the view model's alternate-theme flag, read during composition.
        AccountSectionHeaderNitro7(sectionId, headerTitle, stringResourceAmount, stringResourceAmountDisplay, totalAmountLabel, isAmountOverPaid, amountLessThanZero, isSectionEmpty, null, this.holdingsViewModel.isAlternateTheme.value)
    }

}

/*
 * Composable content for one product row in an account section. It picks a row composable by the
 * product's runtime type: CasaAccountEntity, CreditCardEntity and LoanEntity each get their own
 * item and a quick-action adapter bound to index and product. Any other product type draws
 * nothing.
 */
package com.sc.feature_portfolio.holdings.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.sc.core_model.entities.CasaAccountEntity
import com.sc.core_model.entities.CreditCardEntity
import com.sc.core_model.entities.LoanEntity
import com.sc.core_model.entities.OutcomeType
import com.sc.core_model.entities.Product
import com.sc.ui_utils.extensions.testTagAndContentDescription
import crypto.StringLookup

/**
 * $dirty and $dirty1 are the caller's Compose change flags; the Compose plugin now passes its own,
 * so they are not read.
 */
internal class AccountSectionProductContent(
    private val `$product`: Product,
    private val `$index`: Int,
    private val `$ellipsizeDisplayName`: Function2<String, String, String>,
    private val `$onFeedBack`: Function2<Any?, OutcomeType, Unit>,
    private val `$privacyMode`: Boolean,
    private val `$dirty`: Int,
    private val `$dirty1`: Int,
    private val `$onQuickActionClicked`: Function7<Int?, String?, PortfolioBanner, Product?, Boolean, Any?, HashMap<String, String>?, Unit>,
) {

    // Shows the item matching the product's type.
    @Composable
    operator fun invoke() {
        val current = `$product`
        if (current is CasaAccountEntity) {
            CasaAccountItem(
                `$index`,
                current,
                `$ellipsizeDisplayName`,
                AccountSectionIndexedQuickActionLambda(
                    `$onQuickActionClicked`,
                    `$index`,
                    current,
                ),
                `$onFeedBack`,
                `$privacyMode`,
            )
        } else if (current is CreditCardEntity) {
            // Only cards get the message adapter and a tagged modifier.
            CardItem(
                `$index`,
                modifier = Modifier.testTagAndContentDescription(StringLookup.lookup(15711)),
                current,
                `$ellipsizeDisplayName`,
                AccountSectionIndexedMessageLambda(
                    `$onQuickActionClicked`,
                    `$index`,
                    current,
                ),
                `$onFeedBack`,
                `$privacyMode`,
            )
        } else if (current is LoanEntity) {
            // Quick actions of loans go through the offer adapter.
            LoanItem(
                `$index`,
                current,
                `$ellipsizeDisplayName`,
                AccountSectionIndexedOfferLambda(
                    `$onQuickActionClicked`,
                    `$index`,
                    current,
                ),
                `$onFeedBack`,
                `$privacyMode`,
            )
        }
    }
}

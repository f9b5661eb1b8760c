/*
 * Renders one loan holding as a portfolio card. LoanItem flattens a LoanEntity into display
 * strings and a PortfolioBanner, and LoanItemContent lays these out through ProductItemNitro7,
 * with an optional quick-link button in the card's bottom slot. The product's offer rides on the
 * banner as its attachment, so analytics and feedback can see it. Both functions read
 * LocalTranslations.current to translate text, so that composition local must be provided.
 */
package com.sc.feature_portfolio.holdings.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import com.sc.analytics.StandardAnalytics
import com.sc.core_model.entities.CustomerFeedbackEntity
import com.sc.core_model.entities.LoanEntity
import com.sc.core_model.entities.OfferEntity
import com.sc.core_model.entities.OutcomeType
import com.sc.core_utils.hasContent
import com.sc.feature_portfolio.R
import com.sc.feature_portfolio.holdings.common.ui.ProductItemNitro7
import com.sc.ui_components.compose.LocalTranslations
import com.sc.ui_components.button.QuickLinkButtonNitro7
import crypto.StringLookup
import app.icons2.ProtonIconLookup
import app.theme.ThemeColor
import unnamed.OperationAnalyticsID

/**
 * Any missing quick-link field falls back to a looked-up string. The button then shows only if
 * both title and link pass hasContent.
 */
@Composable
fun LoanItem(
    position: Int,
    product: LoanEntity,
    ellipsizeDisplayName: (String, String) -> String,
    onQuickActionClicked: (String?, PortfolioBanner, OfferEntity?) -> Unit,
    onFeedBack: ((Any?, OutcomeType) -> Unit)? = null,
    privacyMode: Boolean = false
) {
    // For the due-date label args, null entries are dropped and the rest become a map by key, so a
    // duplicate key keeps its last value. The click wrapper adds product.offerEntity, which
    // LoanItemContent never receives directly.
    LoanItemContent(
        position = position,
        name = ellipsizeDisplayName(product.displayName, product.productName),
        accountNumber = product.displayAccountNumber,
        balanceLabel = LocalTranslations.current.translate(product.displayBalanceLabel, null),
        currency = product.displayBalance.currencyCode,
        amount = product.displayBalance.amount,
        isOverpaid = product.displayBalance.isOverpaid(),
        dueDate = LocalTranslations.current.translate(
            product.additionalInfo?.label ?: StringLookup.get(5416),
            product.additionalInfo?.labelArgs?.filterNotNull()?.associate { it.key to it.value }),
        dueAmount = product.additionalInfo?.balance?.getCurrencyAmount(privacyMode) ?: StringLookup.get(5416),
        quickAction = PortfolioBanner(icon = ProtonIconLookup.getIconByName(product.quickLink?.icon ?: StringLookup.get(5416)),
            title = product.quickLink?.label ?: StringLookup.get(5416),
            message = product.quickLink?.link ?: StringLookup.get(5416),
            attachment = product.offerEntity),
        onQuickActionClicked = {
            title, quickAction -> onQuickActionClicked(title, quickAction, product.offerEntity)
        },
        onFeedBack = onFeedBack,
        privacyMode = privacyMode
    )
}

/**
 * Takes only preformatted strings, so it can be previewed or tested without a LoanEntity.
 */
@Composable
fun LoanItemContent(
    position: Int,
    name: String,
    accountNumber: String,
    balanceLabel: String,
    currency: String,
    amount: String,
    isOverpaid : Boolean = false,
    dueDate: String,
    dueAmount: String,
    quickAction: PortfolioBanner,
    onQuickActionClicked: (String?, PortfolioBanner) -> Unit,
    onFeedBack: ((Any?, OutcomeType) -> Unit)? = null,
    privacyMode : Boolean = false
) {
    // When the loan is overpaid, the balance turns green and the currency gets a looked-up prefix.
    // datePaid joins the due date and amount with a looked-up separator only when both have
    // content, otherwise it is null.
    ProductItemNitro7(
        modifier = Modifier.testTag(StringLookup.get(5418)),
        name = name,
        accountNumber = accountNumber,
        balanceLabel = balanceLabel,
        amountColor = if (isOverpaid) ThemeColor.ResourceColor.ThemeLightGreenRes.composeColor() else ThemeColor.ResourceColor.BlackRes.composeColor(),
        amountColorForAll = isOverpaid,
        currency = if (isOverpaid) "${StringLookup.get(5417)}$currency" else currency,
        amount = amount,
        privacyMode = privacyMode,
        cardIcon = R.drawable.default_icon_loan_nitro_7,
        textWithBottomLine = if (dueDate.hasContent() && dueAmount.hasContent()) "$dueDate${StringLookup.get(5419)}$dueAmount" else null,
        content = {
            // Banner views are only tracked for offers and feedback requests
            val attachment = quickAction.attachment
            if (attachment is OfferEntity || attachment is CustomerFeedbackEntity) {
                // Runs on every composition of the bottom slot, not just once per card.
                StandardAnalytics.trackWithDefaults(StandardAnalytics.getInstance(), position, OperationAnalyticsID.HomeGlancesQuickActionBannerView.value, attachment, quickAction.title)
            }
            if (quickAction.message.hasContent() && quickAction.title.hasContent()) {
                // The impression is reported before the button composes, and is skipped when no
                // callback is supplied.
                onFeedBack?.invoke(quickAction.attachment, OutcomeType.IMPRESSION)
                // The CTA analytics ID goes in as the first argument, which LoanItem forwards
                // along with the offer.
                QuickLinkButtonNitro7(modifier = Modifier.testTag(StringLookup.get(13965)),
                    quickLinkName = LocalTranslations.current.translate(quickAction.title, null), onClicked = { onQuickActionClicked.invoke(OperationAnalyticsID.HomeGlancesQuickActionBannerCTA.value, quickAction) })
            }
        }
    )
}

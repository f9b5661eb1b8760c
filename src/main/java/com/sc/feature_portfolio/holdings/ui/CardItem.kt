/*
 * Turns a credit card entity into one row of the portfolio holdings list. The first overload
 * resolves translated titles, the additional balance, quick actions and a label link, then passes
 * plain values to the second. The second overload styles the balance, renders it through
 * ProductItemNitro7 and shows only the first quick action as a button. Both read LocalTranslations,
 * so they must run inside a composition that provides it.
 */
package com.sc.feature_portfolio.holdings.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.sc.analytics.StandardAnalytics
import com.sc.core_model.entities.CreditCardEntity
import com.sc.core_model.entities.CustomerFeedbackEntity
import com.sc.core_model.entities.LabelLink
import com.sc.core_model.entities.OfferEntity
import com.sc.core_model.entities.OutcomeType
import com.sc.core_utils.hasContent
import com.sc.feature_portfolio.R
import com.sc.feature_portfolio.holdings.common.ui.ProductItemNitro7
import com.sc.ui_components.compose.LocalTranslations
import com.sc.ui_components.button.QuickLinkButtonNitro7
import eqwhbtf.an_2
import app.icons2.ProtonIconLookup
import app.theme.ThemeColor
import unnamed.OperationAnalyticsID

/**
 * Every nullable field of the entity is either replaced with a fallback here or passed on as null,
 * so the second overload receives display-ready values.
 */
@Composable
fun CardItem(
    position: Int,
    modifier: Modifier = Modifier,
    product: CreditCardEntity,
    ellipsizeDisplayName: (String, String) -> String,
    onQuickActionClicked: (String?, QuickActionItem, Any?) -> Unit,
    onFeedBack: ((Any?, OutcomeType) -> Unit)? = null,
    privacyMode: Boolean = false,
) {
    val displayName = ellipsizeDisplayName(product.displayName, product.productName)
    // Drives both the balance colour and the currency prefix in the second overload.
    val isOverpaid = product.displayBalance.isOverpaid()

    val displayAccountNumber = product.displayAccountNumber
    val accountNumber = product.accountNumber
    val currencyCode = product.displayBalance.currencyCode
    val totalBalance = product.displayBalance.amount
    val translations = LocalTranslations.current

    val displayBalanceTitle = translations.translate(product.displayBalanceTitle, null)

    // A missing label falls back to a fixed string. Null args are dropped and the rest become a
    // map, so with duplicate keys the later entry wins.
    val labelKey = translations.translate(
        product.additionalInfo?.label ?: an_2.a(37624),
        product.additionalInfo?.labelArgs?.filterNotNull()?.associate { it.key to it.value }
    )
    // privacyMode is passed on so the additional balance is masked the same way as the main
    // amount.
    val displayAdditionalValue = product.additionalInfo?.balance?.getCurrencyAmount(privacyMode) ?: an_2.a(37624)

    // Every action gets the product's offer feedback as its attachment, not one of its own. Null
    // quickLinks gives a null list.
    val quickActions = product.quickLinks?.map {
        QuickActionItem(
            ProtonIconLookup.getIconByName(it.icon ?: an_2.a(37624)),
            it.label,
            it.link,
            product.offerEntity?.feedback
        )
    }

    // A label link is taken only when there is exactly one quick link. The !! cannot fail, because
    // a size of 1 implies a non-null list.
    val labelLink = if (product.quickLinks?.size == 1) {
        product.quickLinks!![0].labelLink
    } else {
        null
    }

    CardItem(
        position = position,
        modifier = modifier,
        name = displayName,
        displayAccountNumber = displayAccountNumber,
        balanceLabel = displayBalanceTitle,
        currency = currencyCode,
        amount = totalBalance,
        accountNumber = accountNumber,
        isOverpaid = isOverpaid,
        additionalLabelKey = labelKey,
        additionalLabelValue = displayAdditionalValue,
        quickActions = quickActions,
        labelLink = labelLink,
        onQuickActionClicked = onQuickActionClicked,
        onFeedBack = onFeedBack,
        privacyMode = privacyMode
    )
}

/**
 * Callers without an entity can pass values directly. The defaults give an item with no additional
 * line and no quick actions.
 */
@Composable
fun CardItem(
    position: Int,
    modifier: Modifier = Modifier,
    name: String,
    displayAccountNumber: String,
    balanceLabel: String,
    currency: String,
    amount: String,
    accountNumber: String,
    isOverpaid: Boolean = false,
    additionalLabelKey: String? = null,
    additionalLabelValue: String? = null,
    quickActions: List<QuickActionItem>? = null,
    labelLink: LabelLink? = null,
    onQuickActionClicked: (String?, QuickActionItem, Any?) -> Unit = { _, _, _ ->
    },
    onFeedBack: ((Any?, OutcomeType) -> Unit)? = null,
    privacyMode: Boolean = false,
) {
    ProductItemNitro7(
        modifier = modifier,
        name = name,
        accountNumber = displayAccountNumber,
        balanceLabel = balanceLabel,
        amountColor = if (isOverpaid) {
            ThemeColor.ResourceColor.ThemeLightGreenRes.composeColor()
        } else {
            ThemeColor.ResourceColor.BlackRes.composeColor()
        },
        currency = if (isOverpaid) "${an_2.a(37625)}$currency" else currency,
        amount = amount,
        privacyMode = privacyMode,
        cardIcon = R.drawable.default_icon_card_nitro_7,
        textWithBottomLine = if (additionalLabelKey.hasContent()) "$additionalLabelKey${an_2.a(37626)}$additionalLabelValue" else null
    ) {
        // Only element 0 is used, and further actions are never rendered.
        if (!quickActions.isNullOrEmpty()) {
            // Banner views are tracked only for offer or customer feedback attachments, keyed by
            // the item position.
            if (quickActions[0].attachment is OfferEntity || quickActions[0].attachment is CustomerFeedbackEntity) {
                StandardAnalytics.trackWithDefaults(
                    StandardAnalytics.getInstance(),
                    position,
                    OperationAnalyticsID.HomeGlancesQuickActionBannerView.value,
                    quickActions[0].attachment,
                    quickActions[0].title
                )
            }

            // Labels without a translation, and the special label, report an impression and use the banner CTA id
            if (quickActions[0].title == LocalTranslations.current.translate(quickActions[0].title, null) || quickActions[0].title == an_2.a(37927)) {
                // When onFeedBack is null, no impression is reported.
                onFeedBack?.invoke(quickActions[0].attachment, OutcomeType.IMPRESSION)
                QuickLinkButtonNitro7(
                    quickLinkName = LocalTranslations.current.translate(quickActions[0].title, null),
                    onClicked = {
                        onQuickActionClicked(
                            OperationAnalyticsID.HomeGlancesQuickActionBannerCTA.value,
                            quickActions[0],
                            quickActions[0].attachment
                        )
                    }
                )
            } else {
                // Translated labels take this branch, which passes a null analytics id to the
                // click handler.
                QuickLinkButtonNitro7(
                    quickLinkName = LocalTranslations.current.translate(quickActions[0].title, null),
                    onClicked = {
                        onQuickActionClicked(null, quickActions[0], quickActions[0].attachment)
                    }
                )
            }
        }
    }
}

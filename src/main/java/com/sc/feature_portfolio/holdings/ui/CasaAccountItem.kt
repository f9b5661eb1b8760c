/*
 * Renders one current or savings account tile on the holdings screen and decides which
 * call-to-action buttons appear under it. CasaAccountItem flattens a CasaAccountEntity into plain
 * values and callbacks, and CasaAccountItemBody lays them into ProductItemNitro7 and picks one
 * action area. That area is either a bottom quick link, or a request or activate debit card button
 * optionally followed by the standard quick action, or the standard quick action alone. Every
 * button click goes out through onQuickActionClicked with an analytics tag and a QuickActionItem.
 * Impressions and clicks are also reported through onFeedBack when it is given.
 */
package com.sc.feature_portfolio.holdings.ui

import app.deeplink2.AccountDetailDeeplink
import app.deeplink5.DebitCardActivationDeeplink
import app.deeplink5.RequestDebitCardDeeplink
import app.icons2.ProtonIconLookup
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.sc.analytics.StandardAnalytics
import com.sc.core_model.entities.CasaAccountEntity
import com.sc.core_model.entities.CustomerFeedbackEntity
import com.sc.core_model.entities.LinkedDebitCardEntity
import com.sc.core_model.entities.OfferEntity
import com.sc.core_model.entities.OutcomeType
import com.sc.core_model.entities.QuickLinkEntity
import com.sc.core_utils.hasContent
import com.sc.feature_portfolio.holdings.common.ui.ProductItemNitro7
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui_components.LocalTranslator
import com.sc.ui_components.button.QuickLinkButtonNitro7
import crypto.StringLookup
import io.ktor.http.encodeURLParameter
import java.math.BigDecimal
import unnamed.OperationAnalyticsID

@Composable
fun CasaAccountItem(
    position: Int,
    product: CasaAccountEntity,
    ellipsizeDisplayName: (String, String) -> String,
    onQuickActionClicked: (String?, QuickActionItem) -> Unit,
    onFeedBack: ((Any?, OutcomeType) -> Unit)? = null,
    privacyMode: Boolean = false
) {
    // The context is read here, during composition, because the bottom quick link lambda below
    // runs later on click, where LocalContext cannot be read.
    val context = LocalContext.current
    // The caller decides how displayName and productName are merged or shortened into the title
    // shown on the tile.
    val longCardName = ellipsizeDisplayName(product.displayName, product.productName)
    // Arguments are passed by position, so their order must match CasaAccountItemBody's parameter
    // list exactly. A negative display balance becomes the overdraft flag, for example -12.50
    // gives true and 0 gives false.
    CasaAccountItemBody(position,
        longCardName, product.displayAccountNumber, product.accountNumber,
        product.displayBalance.decimalAmount < BigDecimal.ZERO,
        product.isMultiCurrencyAccount,
        product.linkedDebitCards?.firstOrNull(),
        LocalTranslator.current.translate(
            product.displayBalanceTitle,
            product.displayBalanceTitleArgs?.filterNotNull()?.associate { it.key to it.value.toInt() }
        ),
        product.displayBalance.currencyCode,
        product.displayBalance.amountWithoutCurrencyCodeAndSigns,
        ProtonIconLookup.getIconByName(product.additionalInfo?.icon ?: StringLookup.decrypt(14645)),
        LocalTranslator.current.translate(
            product.additionalInfo?.label ?: StringLookup.decrypt(14645),
            product.additionalInfo?.labelArgs?.filterNotNull()?.associate { it.key to it.value.toInt() }
        ),
        product.additionalInfo?.balance?.currencyAmount ?: StringLookup.decrypt(14645),
        product.localCurrentBalance?.getCurrencyCodeWithSign(),
        product.localCurrentBalance?.amountWithoutCurrencyCodeAndSigns,
        product.quickLink?.let {
            // The account's single quick link is rebuilt with a fallback icon when its own icon is
            // null, while keeping its label and link.
            QuickLinkEntity(
                it.icon
                    ?: StringLookup.decrypt(14645),
                it.label,
                it.link
            )
        },
        product.accountOfferQuickLink,
        product.cardOfferQuickLink,
        onFeedBack,
        remember(onQuickActionClicked) {
            { actionTag: String?, quickLinkEntity: QuickActionItem ->
                onQuickActionClicked(
                    actionTag,
                    quickLinkEntity
                )
            }
        },
        product.quickLinks,
        { actionTag: String, quickLinkEntity: QuickLinkEntity ->
            val type = quickLinkEntity.toQuickAction()
            // This is only a pair of account number and currency code, read back by index 0 and 1
            // when the account deep link is built.
            val accountNumber = listOf(
                product.accountNumber,
                product.currencyCode
            )
            // A quick link matching either looked-up label or link value is sent to this account's
            // own deep link instead of its stored link. All other links pass through unchanged.
            val link = if (quickLinkEntity.label.equals(StringLookup.decrypt(11637)) || quickLinkEntity.link.equals(
                    StringLookup.decrypt(
                        11638
                    )
                )
            ) {
                AccountDetailDeeplink(
                    accountNumber[0]
                )
                    .buildUri(context).toString()
            } else {
                quickLinkEntity.link
            }
            // The action is built from the quick link and keeps every field except its link
            // (message), which is replaced with the value chosen above.
            onQuickActionClicked(actionTag, type.copy(message = link))

            // Click feedback is sent only for links flagged isFromPega that carry a feedback
            // entity. Other bottom links report the click through onQuickActionClicked alone.
            if (quickLinkEntity.isFromPega && quickLinkEntity.feedbackEntity != null) {
                onFeedBack?.invoke(quickLinkEntity.feedbackEntity, OutcomeType.CLICKED)
            }
        },
        product.hasMoneyLock(),
        privacyMode
    )
}

/**
 * Draws the tile from plain values, so it can be used without an entity. Every parameter after
 * amount has a default, so callers may pass only the basic balance fields.
 */
@Composable
fun CasaAccountItemBody(
    position: Int,
    name: String,
    accountNumberLast4: String,
    accountNumber: String = StringLookup.decrypt(14646),
    isOverDraft: Boolean = false,
    isMultiCurrency: Boolean = false,
    linkedDebitCardEntity: LinkedDebitCardEntity? = null,
    balanceLabel: String,
    currency: String,
    amount: String,
    additionalLabelIcon: ProtonIcons? = null,
    additionalInfoLabel: String? = null,
    additionalInfoBalance: String? = null,
    localCurrency: String? = null,
    localAmount: String? = null,
    standardQuickAction: QuickLinkEntity? = null,
    requestDebitCardQuickAction: QuickLinkEntity? = null,
    activateDebitCardQuickAction: QuickLinkEntity? = null,
    onFeedBack: ((Any?, OutcomeType) -> Unit)? = null,
    onQuickActionClicked: (String?, QuickActionItem) -> Unit = { _, _ -> },
    quickLinks: List<QuickLinkEntity>? = null,
    onClickBottomQuickLink: (String, QuickLinkEntity) -> Unit = { _, _ -> },
    hasMoneyLock: Boolean = false,
    privacyMode: Boolean = false,
) {
    // When the account has a money lock, a translated prefix is passed for the additional label.
    // Otherwise no prefix is shown.
    val additionalLabelPrefix = if (hasMoneyLock) {
        LocalTranslator.current.translate(
            StringLookup
                .decrypt(14648),
            null
        )
    } else {
        null
    }

    // Debit card and standard quick actions are only offered in these cases
    val needHandleQuickAction =
        isMultiCurrency || additionalInfoLabel.hasContent() || standardQuickAction != null
    // The context is captured here because the debit card deep links are built inside click
    // lambdas.
    val context = LocalContext.current

    // For example, a single-currency account with no additional label and no standard action still
    // shows the tile. However, needHandleQuickAction is then false, so no debit card button
    // appears even when one is supplied.
    ProductItemNitro7(
        name = name,
        accountNumber = accountNumberLast4,
        balanceLabel = balanceLabel,
        currency = if (isOverDraft) {
            // In overdraft, the currency text gets a looked-up prefix, and the amount string stays
            // without signs.
            StringLookup.decrypt(14647) + currency
        } else {
            currency
        },
        cardIcon = com.sc.feature_portfolio.R.drawable.default_icon_deposit_nitro_7,
        amount = amount,
        debitCardLast4Number = if (!isMultiCurrency) null else linkedDebitCardEntity?.cardNumberLast4,
        textTag = additionalLabelPrefix,
        privacyMode = privacyMode
    ) {
        // A bottom quick link takes the place of the debit card and standard quick actions
        val bottomQuickLink = quickLinks?.filterNotNull()?.firstOrNull {
            // The first non-null entry wins. That is either the one with the looked-up label or
            // the first flagged isFromPega, whichever comes earlier in the list.
            it.label == StringLookup.decrypt(11593) || it.isFromPega
        }
        if (bottomQuickLink != null) {
            // This translated label is used both for the analytics view event and for the button
            // text.
            val translatedLabel = LocalTranslator.current.translate(bottomQuickLink.label, null)
            // A view event is tracked only when the feedback entity is an OfferEntity. Other
            // feedback types are drawn without tracking.
            bottomQuickLink.feedbackEntity?.let { feedbackEntity ->
                if (feedbackEntity is OfferEntity) {
                    StandardAnalytics.trackWithDefaults(
                        StandardAnalytics.getInstance(), position, OperationAnalyticsID.HomeCcGhostTileBannerView.value,
                        feedbackEntity,
                        translatedLabel
                    )
                }
            }
            QuickLinkButtonNitro7(
                quickLinkName = translatedLabel,
            ) {
                onClickBottomQuickLink(
                    OperationAnalyticsID.HomeCcGhostTileBannerCTA.value,
                    bottomQuickLink
                )
            }
            // This impression call sits in the composable body, so it runs each time this branch
            // composes, not once per display.
            if (bottomQuickLink.isFromPega) {
                onFeedBack?.invoke(bottomQuickLink.feedbackEntity, OutcomeType.IMPRESSION)
            }
        } else if (needHandleQuickAction) {
            // The request debit card action takes priority. The activate action is considered only
            // when no request action is supplied.
            if (requestDebitCardQuickAction != null) {
                // Both OfferEntity and CustomerFeedbackEntity feedback are tracked here, unlike
                // the bottom quick link, which tracks only offers.
                requestDebitCardQuickAction.feedbackEntity?.let { feedbackEntity ->
                    if (feedbackEntity is OfferEntity || feedbackEntity is CustomerFeedbackEntity) {
                        StandardAnalytics.trackWithDefaults(
                            StandardAnalytics.getInstance(), position, OperationAnalyticsID.HomeQuickActionsBannerView.value,
                            feedbackEntity,
                            requestDebitCardQuickAction.label
                        )
                    }
                }
                QuickLinkButtonNitro7(
                    quickLinkName = requestDebitCardQuickAction.label,
                ) {
                    // The stored link is percent-encoded with spaces as %20 so it can be nested
                    // inside the request deep link together with the full account number.
                    onQuickActionClicked(
                        OperationAnalyticsID.HomeQuickActionsBannerCTA.value, QuickActionItem(
                            message = RequestDebitCardDeeplink(
                                requestDebitCardQuickAction.link.encodeURLParameter(false),
                                accountNumber
                            ).buildUri(context)
                                .toString(),
                            title = requestDebitCardQuickAction.label,
                            attachment = requestDebitCardQuickAction.feedbackEntity
                        )
                    )
                    onFeedBack?.invoke(
                        requestDebitCardQuickAction.feedbackEntity,
                        OutcomeType.CLICKED
                    )
                }
                // The impression is reported for each composition of this branch, whether or not
                // the button is clicked.
                onFeedBack?.invoke(
                    requestDebitCardQuickAction.feedbackEntity,
                    OutcomeType.IMPRESSION
                )
                // The standard action, when present, follows the debit card button, so the tile
                // can show two buttons.
                ShowStandardQuickActionAfterDebitCardIfNeed(
                    standardQuickAction,
                    onQuickActionClicked
                )
            } else if (activateDebitCardQuickAction != null) {
                activateDebitCardQuickAction.feedbackEntity?.let { feedbackEntity ->
                    if (feedbackEntity is OfferEntity || feedbackEntity is CustomerFeedbackEntity) {
                        StandardAnalytics.trackWithDefaults(
                            StandardAnalytics.getInstance(), position, OperationAnalyticsID.HomeQuickActionsBannerView.value,
                            feedbackEntity,
                            activateDebitCardQuickAction.label
                        )
                    }
                }
                QuickLinkButtonNitro7(
                    quickLinkName = activateDebitCardQuickAction.label,
                ) {
                    // If no debit card is linked, both card number and sequence fall back to the
                    // same looked-up value, so the deep link is still built.
                    onQuickActionClicked(
                        OperationAnalyticsID.HomeQuickActionsBannerCTA.value, QuickActionItem(
                            message = DebitCardActivationDeeplink(
                                activateDebitCardQuickAction.link.encodeURLParameter(false),
                                linkedDebitCardEntity?.cardNumber
                                    ?: StringLookup.decrypt(
                                        606
                                    ),
                                linkedDebitCardEntity?.cardSeq
                                    ?: StringLookup.decrypt(606)
                            ).buildUri(
                                context
                            )
                                .toString(),
                            title = activateDebitCardQuickAction.label,
                            attachment = activateDebitCardQuickAction.feedbackEntity
                        )
                    )
                    onFeedBack?.invoke(
                        activateDebitCardQuickAction.feedbackEntity,
                        OutcomeType.CLICKED
                    )
                }
                onFeedBack?.invoke(
                    activateDebitCardQuickAction.feedbackEntity,
                    OutcomeType.IMPRESSION
                )
                ShowStandardQuickActionAfterDebitCardIfNeed(
                    standardQuickAction,
                    onQuickActionClicked
                )
            } else {
                // With neither debit card action, the standard action shows alone, and nothing
                // appears if it is null too.
                standardQuickAction?.let {
                    StandardQuickAction(standardQuickAction, onQuickActionClicked)
                }
            }
        }
    }
}

/**
 * Unlike the debit card buttons, this label is translated before display. The click is sent with a
 * null analytics tag and the entity converted by toQuickAction.
 */
@Composable
fun StandardQuickAction(
    standardQuickAction: QuickLinkEntity,
    onQuickActionClicked: (String?, QuickActionItem) -> Unit
) {
    QuickLinkButtonNitro7(
        quickLinkName = LocalTranslator.current.translate(standardQuickAction.label, null),
    ) {
        onQuickActionClicked(null, standardQuickAction.toQuickAction())
    }
}

/**
 * The Spacer separates the standard action from the debit card button before it. It is skipped
 * along with the button when standardQuickAction is null.
 */
@Composable
fun ShowStandardQuickActionAfterDebitCardIfNeed(
    standardQuickAction: QuickLinkEntity?,
    onQuickActionClicked: (String?, QuickActionItem) -> Unit
) {
    if (standardQuickAction != null) {
        Spacer(modifier = Modifier.width(10.dp))
        StandardQuickAction(standardQuickAction, onQuickActionClicked)
    }
}

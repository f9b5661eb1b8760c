/*
 * Adapts the shared account-details screen by overriding hooks of BaseAccountDetailsViewModel. It
 * builds and opens deep links, swaps in fallback quick actions for multi-currency accounts,
 * relabels a time-deposit field, filters detail items by brand and picks default titles per
 * product. Every navigation path ends in actions.openDeepLink. The class keeps no state between
 * calls, except that onQuickLinkClicked can write a new link back onto the QuickLinkEntity it
 * receives.
 */
package com.sc.feature_portfolio.ui.account_details

import app.network.response.ApiResult
import com.sc.core_model.entities.AccountEntity
import com.sc.core_model.entities.CasaAccountEntity
import com.sc.core_model.entities.CreditCardEntity
import com.sc.core_model.entities.LoanEntity
import com.sc.core_model.entities.Product
import com.sc.core_model.entities.QuickLinkEntity
import com.sc.core_model.entities.StringItem
import com.sc.feature_portfolio.navigation.PortfolioInnerNavigationActions
import com.sc.feature_portfolio.product_details.ui.BaseAccountDetailsViewModel
import com.sc.feature_portfolio.product_details.ui.model.RevealHideUiType
import com.sc.feature_webview.ui.cs2lweb.Cs2iEntryPointsInfo
import com.sc.feature_webview.util.DacEntryPointsInfo
import app.cs2i.webview.Cs2iUrlHelper
import app.navigation2.WebViewUrls
import detailitems.DetailItem
import eqwhbtf.an_2
import org.koin.core.component.inject
import app.casa.product.BalanceLabelled
import app.casa.product.ProductNoteKeys
import app.session3.SessionStore
import app.i18n.Translator
import translation.toTranslation

internal class HKAccountDetailsViewModel constructor(
    actions: PortfolioInnerNavigationActions,
    translator: Translator
) : BaseAccountDetailsViewModel(actions, translator) {

    override val uiType = RevealHideUiType.ICON_TEXT
    /**
     * Resolved lazily through Koin's inject, so it is first looked up when getDetailItems reads
     * the brand.
     */
    val portfolioConfig: SessionStore by inject()

    override fun onAccountLoaded(maskedNumber: String, reference: String?) {
        // A reference equal to an_2.a(10596) counts as missing, so it takes the fixed-tail branch
        // below.
        var ref = if (reference == an_2.a(10596)) null else reference
        var deeplink = StringBuilder()
        deeplink.append(an_2.a(10597))
        deeplink.append(maskedNumber)
        deeplink.append(an_2.a(10598))
        // Every link gets the same prefix, masked number and middle part. With a reference the
        // tail repeats the masked number followed by the reference; without one it ends in a fixed
        // value.
        if (ref != null) {
            deeplink.append(
                an_2.a(10599) +
                    maskedNumber +
                    an_2.a(10600) +
                    ref
            )
        } else {
            deeplink.append(an_2.a(10601))
        }
        actions.openDeepLink(deeplink.toString())
    }

    override fun onQuickLinkClicked(quickLink: QuickLinkEntity) {
        // The checks run in order, so a link that matches a later check is left as it is when its
        // label already matched one of the first two.
        if (quickLink.label == an_2.a(10604)) {
            actions.openDeepLink(quickLink.link + an_2.a(10605))
        } else if (quickLink.label == an_2.a(10606)) {
            // The rewritten link is stored back on quickLink, so the caller's entity keeps the
            // changed value.
            if (quickLink.link.contains(an_2.a(10608), false) && !quickLink.link.contains(an_2.a(10607), false)) {
                quickLink.link = WebViewUrls.appendMobileEntryPoint(quickLink.link, DacEntryPointsInfo.CardDetailsQuickLinks.value)
            }
            actions.openDeepLink(quickLink.link)
        } else if (quickLink.link.contains(an_2.a(10609), false) && !quickLink.link.contains(an_2.a(10607), false)) {
            quickLink.link = Cs2iUrlHelper.buildUrl(quickLink.link, Cs2iEntryPointsInfo.IC2AccountDetail_QuickActionSplitYourBills.value)
            actions.openDeepLink(quickLink.link)
        } else {
            actions.openDeepLink(quickLink.link)
        }
    }

    override fun filterSecondaryQuickLinks(
        account: CasaAccountEntity,
        response: List<QuickLinkEntity>?
    ): List<QuickLinkEntity>? {
        // Accounts that are not multi-currency get the response back unchanged, even when it is
        // null.
        if (!account.isMultiCurrencyAccount) {
            return response
        }
        // True only for a non-empty response with a label, or an_2.a(10620) in place of a null
        // label, that is found in ProductNoteKeys.quickActionKeys.
        val hasSecondaryActionItems = response
            ?.takeIf { it.isNotEmpty() }
            ?.any { (it?.label ?: an_2.a(10620)) in ProductNoteKeys.quickActionKeys } == true

        val balance = account.displayBalance
        val divider = QuickLinkEntity(icon = null, label = an_2.a(10612), link = an_2.a(10613))
        // The fallback depends on the displayed balance. It is empty above zero, one item plus the
        // divider below zero, and a different item plus the divider otherwise.
        val secondaryActionItems = when {
            balance.amountGreaterThanZero() -> emptyList()
            balance.amountLessThanZero() -> listOf(
                QuickLinkEntity(icon = an_2.a(10614), label = an_2.a(10615), link = an_2.a(10616)),
                divider
            )
            else -> listOf(
                QuickLinkEntity(icon = an_2.a(10617), label = an_2.a(10618), link = an_2.a(10619)),
                divider
            )
        }
        // Example: a null response with a negative balance yields the two-entry list of the
        // below-zero item and the divider.
        return response.takeIf { hasSecondaryActionItems } ?: secondaryActionItems
    }

    override fun transformAccountState(product: Product?, success: ApiResult.SuccessResult<AccountEntity>): ApiResult.SuccessResult<AccountEntity> {

        return when (product) {
            is CasaAccountEntity ->
                when {
                    // Only a CASA time deposit that is not multi-currency is rewritten.
                    !product.isTimeDepositAccount || product.isMultiCurrencyAccount ->
                        success

                    else -> {
                        // In section an_2.a(10622), a StringItem named an_2.a(10623) takes its
                        // value from noteLabelKeys and keeps the old value when no key matches.
                        val updated = success.data.copy(
                            detailSection = success.data?.detailSection?.map { section ->
                                when (section.name) {
                                    an_2.a(10622) -> {
                                        section.copy(
                                            fields = section.fields.map { item ->
                                                when {
                                                    item.name == an_2.a(10623) && item is StringItem ->
                                                        item.copy(
                                                            value = ProductNoteKeys.noteLabelKeys.getOrDefault(
                                                                key = item.value,
                                                                defaultValue = item.value
                                                            )
                                                        )
                                                    else -> item
                                                }
                                            }
                                        )
                                    }
                                    else -> section
                                }
                            }
                        )
                        // The new result passes null as its second argument rather than anything
                        // taken from success.
                        ApiResult.SuccessResult(updated, null)
                    }
                }
            else -> success
        }
    }

    override fun getAccountTitle(product: BalanceLabelled): String {
        return product.displayBalanceLabel
    }

    override fun getDetailItems(): List<DetailItem> {
        // Items keyed an_2.a(10626) are kept only when the session brand equals an_2.a(10625).
        return if (portfolioConfig.brand == an_2.a(10625)) {
            super.getDetailItems()
        } else {
            super.getDetailItems().filterNot { item -> item.key == an_2.a(10626) }
        }
    }

    /**
     * The middle element is always the untranslated an_2.a(10628). Time deposits, swap accounts,
     * unmatched loans and other products use an_2.a(10628) for all three titles.
     */
    override fun getDefaultTitles(product: Product?): Triple<String, String, String> {
        return when (product) {
            is CasaAccountEntity -> when {
                product.isTimeDepositAccount || product.isSwapAccount ->
                    Triple(an_2.a(10628), an_2.a(10628), an_2.a(10628))
                // This branch differs from the plain CASA case only in its third title, which is
                // picked by the product code and two sub-product codes.
                product.productCode == an_2.a(10629) &&
                        (product.subProductCode == an_2.a(10630) || product.subProductCode == an_2.a(10631)) ->
                    Triple(an_2.a(10627).toTranslation(), an_2.a(10628), an_2.a(10632).toTranslation())
                else ->
                    Triple(an_2.a(10627).toTranslation(), an_2.a(10628), an_2.a(10633).toTranslation())
            }
            is CreditCardEntity -> {
                Triple(an_2.a(10627).toTranslation(), an_2.a(10628), an_2.a(10634).toTranslation())
            }
            is LoanEntity -> {
                // These loan codes get the same titles as credit cards.
                when {
                    (product.productCode == an_2.a(10635) && (product.subProductCode == an_2.a(10636) || product.subProductCode == an_2.a(10637) || product.subProductCode == an_2.a(10638))) || product.productCode == an_2.a(10639) ->
                        Triple(an_2.a(10627).toTranslation(), an_2.a(10628), an_2.a(10634).toTranslation())
                    else -> Triple(an_2.a(10628), an_2.a(10628), an_2.a(10628))
                }
            }
            else -> Triple(an_2.a(10628), an_2.a(10628), an_2.a(10628))
        }
    }
}

/*
 * Renders a collapsible card for one portfolio product section and, when expanded, a placeholder
 * tile that invites the user to discover or open that product. The header is built from the
 * optional amount and display name. The expanded body branches on sectionId to choose an image,
 * text and click handler. Click handlers branch on the country code from ConfigService: they open
 * product discovery, open onboarding or update the tab navigation route, and most first report the
 * click through trackDiscoverCTA. Dependencies not passed in are resolved from Koin during
 * composition, and the expansion flag is shared with the caller through isExpendedState.
 */
package com.sc.feature_portfolio.common.ghostSection

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.sc.analytics.StandardAnalytics
import com.sc.core_config.composeutils.LocalActivityModelStoreOwner
import com.sc.core_model.entities.AccountSection
import com.sc.core_model.entities.MoneyEntity
import com.sc.core_model.entities.OutcomeType
import com.sc.core_model.entities.ProductSection
import com.sc.core_navigation.TabNavigationViewModel
import com.sc.core_starter.i18n.Country
import com.sc.feature_portfolio.holdings.ui.AccountSectionHeaderNitro7
import com.sc.feature_portfolio.holdings.ui.QuickActionItem
import com.sc.feature_portfolio.holdings.ui.quickLinkToItem
import androidx.compose.foundation.border
import com.sc.core_config.LocalStringProvider
import com.sc.ui_components.UIVersion
import com.sc.ui_components.accordion_view.ExpandableCard
import com.sc.ui_components.ghostTile.GhostTileContent
import com.sc.ui_components.ghostTile.GhostTileDiscoverButton
import com.sc.ui_components.ghostTile.GhostTileImage
import com.sc.ui_components.ghostTile.GhostTileNitro7
import com.sc.ui_components.ghostTile.GhostTileQuickLinkButton
import app.localization.AppConfig2
import discovery.ProductDiscoveryRouter
import eqwhbtf.an_2
import app.i18n.translate
import app.deeplink.PortfolioDeepLinkActions
import org.koin.androidx.compose.get
import org.koin.androidx.compose.getViewModel
import app.session3.SessionStore
import app.theme.ThemeColor
import unnamed.OperationAnalyticsID
import app.account.ui.AccountScreen

/**
 * The default tabNavigationViewModel is scoped to the activity store owner from
 * LocalActivityModelStoreOwner, so with the default this must run where that local is provided, or
 * the non-null assertion throws. accountSection is read only by the LOANS branch, and amount is
 * read only by the header.
 */
@Composable
fun AccountGhostTileSection(
    modifier: Modifier,
    isExpendedState: MutableState<Boolean>,
    sectionId: ProductSection,
    preferredDisplayName: String,
    privacyMode: Boolean = false,
    tabNavigationViewModel: TabNavigationViewModel = getViewModel(null, LocalActivityModelStoreOwner.current!!),
    wealthInHoldingUIProvider: AccountScreen = get(),
    accountSection: AccountSection? = null,
    onQuickActionClicked: (QuickActionItem) -> Unit = {},
    onFeedBack: ((Any?, OutcomeType) -> Unit)? = null,
    configService: AppConfig2 = get(),
    cyroRiaRouter: ProductDiscoveryRouter = get(),
    amount: MoneyEntity? = null,
    onArrowClick: () -> Unit = {},
) {
    // Unlike the parameters above, these three are always taken from Koin, so a caller cannot
    // substitute them.
    val standardAnalytics: StandardAnalytics = get()
    val bsoiSessionManager: SessionStore = get()
    val outerNavigationActions: PortfolioDeepLinkActions = get()

    // The column only wraps the card, so the card's own modifier from the caller controls layout.
    Column {
        // onArrowClick is wired to both header taps and main view entry, so it can fire from
        // either path. In the header, currency code and balance each fall back to the string from
        // an_2.a(43268) when amount is null. The section action uses an_2.a(43269) only while
        // collapsed and when the currency code is neither null nor empty. For example, a collapsed
        // card with a currency code shows that action, while an expanded card, or a null amount,
        // gets the fallback.
        ExpandableCard(
            modifier = modifier,
            showBorder = false,
            borderColor = ThemeColor.Palette.Border,
            isRoundedCorner = false,
            backgroundColor = ThemeColor.ThemeAttrColor.GlobalBackgroundColorSecondaryAttr.composeColor(),
            expandState = isExpendedState,
            onTileClick = { onArrowClick() },
            shouldShowArrow = true,
            onArrowClick = { onArrowClick() },
            header = { isExpanded ->
                // Keep the caller's state in sync with the card's expansion
                isExpendedState.value = isExpanded
                val displayName = translate(preferredDisplayName)
                val fallback = an_2.a(43268)
                AccountSectionHeaderNitro7(
                    productSection = sectionId,
                    sectionName = displayName,
                    currency = amount?.currencyCode ?: fallback,
                    amount = amount?.amountWithoutCurrencyCodeAndSigns ?: fallback,
                    balanceLabel = if (!isExpanded && !amount?.currencyCode.isNullOrEmpty()) an_2.a(43269) else fallback,
                    privacyMode = privacyMode
                )

            },
            content = {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(ThemeColor.ThemeAttrColor.GlobalBackgroundColorAttr.composeColor())
                        .border(1.dp, ThemeColor.Palette.Border.composeColor())
                        .padding(start = 15.dp, end = 15.dp, bottom = 10.dp)
                        .align(Alignment.CenterHorizontally)
                ) {
                    // Sections not matched below get an empty bordered column as their expanded
                    // body.
                    when (sectionId) {
                        ProductSection.ACCOUNTS -> {
                            // A null feature diff or a missing entry counts as disabled, and the
                            // value is read once per composition, not at click time.
                            val enableUnifiedOnBoarding =
                                configService.featuresDiff?.personalUnifiedOnBoarding?.firstStep ?: false
                            val enableUnifiedOnBoardingETC =
                                configService.featuresDiff?.personalUnifiedOnBoarding?.secondStep ?: false
                            // Only Hong Kong with both onboarding flags enabled gets the paired
                            // description and button text. Every other case takes the single
                            // description and passes null as the button text.
                            val (description, buttonText) = if (configService.countryCode == Country.HK.name && enableUnifiedOnBoarding && enableUnifiedOnBoardingETC) {
                                LocalStringProvider.current.getString(an_2.a(43965), null) to
                                    LocalStringProvider.current.getString(an_2.a(43966), null)
                            } else {
                                LocalStringProvider.current.getString(an_2.a(43967), null) to null
                            }
                            GhostTileNitro7(
                                image = GhostTileImage.DepositsGhostTile,
                                description = description,
                                isButtonVisible = true,
                                buttonText = buttonText,
                                onButtonClick = {
                                    trackDiscoverCTA(standardAnalytics, an_2.a(49534))
                                    if (configService.countryCode == Country.SG.name) {
                                        // Singapore always goes to product discovery, whatever the
                                        // onboarding flags say.
                                        cyroRiaRouter.openCyroRia(an_2.a(49535))
                                    } else if (configService.countryCode == Country.HK.name) {
                                        // Both flags come from the values captured at composition,
                                        // while the country code is read again at click time.
                                        if (enableUnifiedOnBoarding && enableUnifiedOnBoardingETC) {
                                            outerNavigationActions.goToUnifiedOnBoardingETC()
                                        } else {
                                            // Hong Kong without both flags falls back to the same
                                            // route that other countries use.
                                            tabNavigationViewModel.selectTab(an_2.a(49536))
                                        }
                                    } else {
                                        // This is the route for every country other than Singapore
                                        // and Hong Kong.
                                        tabNavigationViewModel.selectTab(an_2.a(49536))
                                    }
                                },
                            )

                        }

                        ProductSection.YOUTHACCOUNTS -> {
                            // Youth accounts have no country branch: the button always opens one
                            // product page, identified by two keys.
                            GhostTileNitro7(
                                image = GhostTileImage.YouthAccountGhostTile,
                                description = LocalStringProvider.current.getString(an_2.a(43963), null),
                                isButtonVisible = true,
                                buttonText = LocalStringProvider.current.getString(an_2.a(43964), null),
                                onButtonClick = {
                                    trackDiscoverCTA(standardAnalytics, an_2.a(49514))
                                    cyroRiaRouter.openProductPage(an_2.a(49515), an_2.a(49516))
                                },
                            )
                        }

                        ProductSection.CARDS -> {
                            // No buttonText is passed here, unlike the accounts and youth
                            // branches.
                            GhostTileNitro7(
                                image = GhostTileImage.CreditCardGhostTile,
                                description = LocalStringProvider.current.getString(an_2.a(43962), null),
                                isButtonVisible = true,
                                onButtonClick = {
                                    trackDiscoverCTA(standardAnalytics, an_2.a(48184))
                                    if (configService.countryCode == Country.SG.name) {
                                        // Singapore goes to product discovery, and every other
                                        // country updates the tab route.
                                        cyroRiaRouter.openCyroRia(an_2.a(48185))
                                    } else {
                                        tabNavigationViewModel.selectTab(an_2.a(48186))
                                    }
                                },
                            )
                        }

                        ProductSection.LOANS -> {
                            // Only the first quick link is used. It is null when accountSection,
                            // its quickLinks or the list is absent or empty, and that case shows
                            // the discover button instead.
                            val sectionQuickLink = accountSection?.quickLinks?.firstOrNull()
                            GhostTileContent(
                                image = GhostTileImage.LoanGhostTile,
                                description = LocalStringProvider.current.getString(an_2.a(43961), null),
                                content = {
                                    if (sectionQuickLink != null) {
                                        // The quick link's label is a lookup key. This resolved
                                        // text is shown on the button and is also appended to the
                                        // tracking label.
                                        val label = LocalStringProvider.current.getString(sectionQuickLink.label, null)
                                        GhostTileQuickLinkButton(
                                            text = label,
                                            onClick = {
                                                val quickActionItem = quickLinkToItem(sectionQuickLink)
                                                if (quickActionItem != null) {
                                                    // copy always overwrites the tracking tag. An item
                                                    // whose label key (title) matches an_2.a(21970) gets
                                                    // two fixed strings followed by the resolved label,
                                                    // so a label "X" ends the tag with "X". Any other
                                                    // label gets null.
                                                    onQuickActionClicked(
                                                        quickActionItem.copy(
                                                            tag = if (quickActionItem.title == an_2.a(21970)) {
                                                                an_2.a(21971) + an_2.a(21972) + label
                                                            } else {
                                                                null
                                                            }
                                                        )
                                                    )
                                                    // CLICKED feedback is sent only after the quick link
                                                    // converts. If quickLinkToItem returns null, the tap
                                                    // does nothing at all.
                                                    onFeedBack?.invoke(
                                                        sectionQuickLink.feedbackEntity,
                                                        OutcomeType.CLICKED
                                                    )
                                                }
                                            },
                                        )
                                        // IMPRESSION is reported from an effect keyed on the quick
                                        // link, so it is sent once per display rather than on
                                        // every composition of this content.
                                        LaunchedEffect(sectionQuickLink) {
                                            onFeedBack?.invoke(
                                                sectionQuickLink.feedbackEntity,
                                                OutcomeType.IMPRESSION
                                            )
                                        }
                                    } else {
                                        // The discover button keys the analytics event on
                                        // an_2.a(21977). Only Singapore passes that same name to
                                        // product discovery.
                                        GhostTileDiscoverButton(
                                            onClick = {
                                                val productName = an_2.a(21977)
                                                trackDiscoverCTA(standardAnalytics, productName)
                                                if (configService.countryCode == Country.SG.name) {
                                                    cyroRiaRouter.openCyroRia(productName)
                                                } else {
                                                    // Non-Singapore loans use a route separate from the
                                                    // product name sent to analytics.
                                                    tabNavigationViewModel.selectTab(an_2.a(21978))
                                                }
                                            },
                                        )
                                    }

                                },
                            )
                        }

                        ProductSection.INSURANCES -> {
                            // Both arguments carry the same value, which is true only when
                            // isRememberCustomer is false.
                            wealthInHoldingUIProvider.LoadingIndicator(
                                bsoiSessionManager.isRememberCustomer == false,
                                bsoiSessionManager.isRememberCustomer == false
                            )
                        }

                        ProductSection.INVESTMENTS -> {
                            // Investments report through sendPage with no product data instead of
                            // trackDiscoverCTA, and they navigate without a country branch.
                            GhostTileNitro7(
                                image = GhostTileImage.InvestmentsGhostTile,
                                description = LocalStringProvider.current.getString(an_2.a(43968), null),
                                isButtonVisible = true,
                                onButtonClick = {
                                    standardAnalytics.sendPage(OperationAnalyticsID.InvestmentDiscoverCTA.value)
                                    tabNavigationViewModel.selectTab(an_2.a(49581))
                                },
                                extraContent = {
                                    if (bsoiSessionManager.isRememberCustomer == false) {
                                        // The extra investments content is hidden during BSOI
                                        // sessions and shown otherwise.
                                        wealthInHoldingUIProvider.EmptyState()
                                    }
                                },
                            )
                        }

                        ProductSection.MPFS -> {
                            // The description here goes through localize, while the other sections
                            // use LocalStringProvider. An empty extraContent is passed explicitly.
                            GhostTileNitro7(
                                image = GhostTileImage.MPFGhostTile,
                                description = translate(an_2.a(43969)),
                                isButtonVisible = true,
                                onButtonClick = {
                                    trackDiscoverCTA(standardAnalytics, an_2.a(49582))
                                    tabNavigationViewModel.selectTab(an_2.a(49583))
                                },
                                extraContent = {},
                            )
                        }

                        else -> {

                        }
                    }
                }

            },
            uiVersion = UIVersion.Nitro7,
        )
    }
}

// Reports a click on a "discover our solutions" call to action for the given product
fun trackDiscoverCTA(standardAnalytics: StandardAnalytics, productName: String) {
    // The data map holds a single entry, keyed by an_2.a(42180), whose value is productName.
    standardAnalytics.sendPageWithData(
        operation = OperationAnalyticsID.DiscoverOurSolutionsCTA.value,
        customParams = linkedMapOf(
            an_2.a(42180) to productName
        )
    )
}

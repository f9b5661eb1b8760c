/*
 * Builds the Manage tab of a product details screen. ManageTab picks the manage sections for the
 * current product, and ManagementList draws them. When the product changes, ManageTab asks the
 * view model's section provider for the sections of the product's section type. It trims that list
 * using product data and flags, then passes the result to manageTabSections through k. The
 * observed manageTabSections value feeds ManagementList. Each item click is logged through
 * trackManageTabClick before its action string goes back to ManageTab, which sends one action to
 * onMoneyLockClick and all others to the view model.
 */
package com.sc.feature_portfolio.manage.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.sc.analytics.StandardAnalytics
import com.sc.core_config.domain.entities.ManageTabSection
import com.sc.core_model.entities.CasaAccountEntity
import com.sc.core_model.entities.CreditCardEntity
import com.sc.core_model.entities.LoanEntity
import com.sc.core_model.entities.LoanSourceSystemEntity
import com.sc.core_model.entities.PortfolioFlagItem
import com.sc.core_model.entities.ProductSection
import com.sc.feature_portfolio.product_details.ui.BaseAccountDetailsViewModel
import com.sc.feature_portfolio.ui.account_details.manage.ManageViewModel
import com.sc.ui_components.LocalTranslator
import eqwhbtf.an_2
import formatting.AnalyticsValueFormatter
import org.koin.androidx.compose.get
import theme.AppColors
import typography.AppTypography
import unnamed.OperationAnalyticsID
import app.account.ui.AccountScreen as WealthUIProvider

@Composable
fun ManageTab(
    wealthUIProvider: WealthUIProvider,
    accountDetailsViewModel: BaseAccountDetailsViewModel,
    viewModel: ManageViewModel,
    onMoneyLockClick: () -> Unit
) {
    // The list on screen comes from observing manageTabSections, not from the value the effect
    // below computes, so it appears only once that LiveData holds a value.
    val observeAsState = viewModel.tabSections.observeAsState()
    // The effect is keyed on the observed product, so the sections are rebuilt on every product
    // change. productSection is read without observing it, and a null section skips the rebuild.
    LaunchedEffect(accountDetailsViewModel.selectedProduct.observeAsState().value) {
        accountDetailsViewModel.productSection.value?.let { section ->
            val details1 = accountDetailsViewModel.selectedProduct.value
            val it = viewModel.tabSections
            val tabSections = when (section) {
                ProductSection.CARDS -> {
                    // The third argument is true only for a CreditCardEntity whose
                    // cardIssuanceType equals a fixed string. Every other product, including a
                    // card of another type, passes false.
                    viewModel.portfolioRepo
                        .getSectionsFor(
                            section,
                            viewModel.featureConfig,
                            details1 is CreditCardEntity && details1.cardIssuanceType == an_2.a(31523)
                        )
                }

                ProductSection.ACCOUNTS,
                ProductSection.INVESTMENTS,
                ProductSection.YOUTHACCOUNTS -> {
                    val tabs = viewModel.portfolioRepo
                        .getSectionsFor(section, viewModel.featureConfig, false)
                    // A null flag result counts as enabled, because only an explicit false blocks
                    // it. The product must also be a CasaAccountEntity whose first functional flag
                    // with the matching key has the value true. A null flag list or a missing key
                    // gives false.
                    val isShowMoneyFlag = viewModel.holdingsStateUtil.getFlagValue(
                        PortfolioFlagItem.MoneyLockToggle
                    ) != false &&
                        details1 is CasaAccountEntity &&
                        details1.functionalFlag?.firstOrNull {
                            it.key == an_2.a(31521)
                        }?.value == true

                    // Example: a section with placeholders [A, X], where X has the matching title,
                    // becomes [A]. A section holding only [X] ends up empty and is removed by the
                    // filter below.
                    if (!isShowMoneyFlag) {
                        // Drop the placeholders with this title, then the sections left empty
                        val sectionKey = an_2.a(31522)
                        val updatedTabs = tabs.map { section ->
                            if (section.placeholders.any { it.key == sectionKey }) {
                                val filteredPlaceholders = section.placeholders.filterNot {
                                    it.key == sectionKey
                                }
                                // Only sections that hold a matching placeholder are rebuilt; all
                                // others are kept as the same instance.
                                ManageTabSection.withPlaceholders(section, filteredPlaceholders)
                            } else {
                                section
                            }
                        }
                        // This filter also removes sections that the provider returned with no
                        // placeholders at all.
                        updatedTabs.filter { it.placeholders.isNotEmpty() }
                    } else tabs
                }

                ProductSection.LOANS -> {
                    val proposedTabs = viewModel.portfolioRepo
                        .getSectionsFor(section, viewModel.featureConfig, false)
                    // CCMS loans whose sub-product code is in ccmsSubProductCodes lose the section
                    // with one fixed title. Every other loan keeps the provider's full list.
                    if (details1 is LoanEntity &&
                        details1.loanSourceSystem == LoanSourceSystemEntity.CCMS &&
                        ManageViewModel.ccmsSubProductCodes.contains(details1.subProductCode)) {
                        proposedTabs.filter { it.sectionTitle != an_2.a(31520) }
                    } else {
                        proposedTabs
                    }
                }

                else -> emptyList()
            }
            // Every path reaches this call, including the empty list from the else branch.
            it.value = tabSections
        }
    }
    observeAsState.value?.let {
        ManagementList(
            wealthUIProvider,
            it,
            accountDetailsViewModel,
            onItemClicked = {
                if (it == an_2.a(30672)) {
                    onMoneyLockClick()
                } else {
                    viewModel.onManageItemClicked(it)
                }
                viewModel.isItemClicked = true
            }
        )
    }
}

@Composable
fun ManagementList(
    wealthUIProvider: WealthUIProvider?,
    item: List<ManageTabSection>,
    accountDetailsViewModel: BaseAccountDetailsViewModel? = null,
    onItemClicked: (String) -> Unit
) {
    // Koin resolves the analytics instance from its container during composition.
    val standardAnalytics: StandardAnalytics = get()

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors.Palette.Background.primary.color())
            .verticalScroll(rememberScrollState())
    ) {
        // The first title gets no top padding, so this spacer alone sets the gap above the first
        // section.
        Spacer(Modifier.height(14.dp))

        item.forEachIndexed { index, manageTabListItem ->
            val modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 15.dp,
                    top = if (index == 0) 0.dp else 12.dp,
                    end = 15.dp,
                    bottom = 12.dp
                )
                .testTag(an_2.a(32718))
            // Titles are translation keys, translated with a null second argument and drawn in a
            // fixed colour.
            Text(
                LocalTranslator.current.translate(
                    manageTabListItem.sectionTitle,
                    null
                ),
                modifier,
                color = Color(0xFF191919),
                textAlign = TextAlign.Left,
                style = AppTypography.sectionTitle
            )
            // Placeholders are drawn only when wealthUIProvider is non-null. Without it, the list
            // shows section titles and spacers only.
            manageTabListItem.placeholders.forEach { detail ->
                wealthUIProvider?.let { provider ->
                    val modifier2 = Modifier
                        .padding(horizontal = 15.dp)
                        .testTag(an_2.a(32719))
                    val translation2 = LocalTranslator.current.translate(
                        detail.key,
                        null
                    )

                    // This handler and the next have the same shape: build optional extras, log
                    // the event if an account view model exists, then pass the action on. They
                    // differ only in the substring they test and the extras they add.
                    // ManageListItem decides which of the two runs.
                    val onManagementTabItemClickTracker = {
                        val extraParams = hashMapOf<String, String>()

                        when {
                            // Extras are added only when the action contains this substring.
                            // Otherwise the event carries just the header and product type.
                            detail.value.contains(an_2.a(17376)) -> {
                                with(extraParams) {
                                    put(an_2.a(17377), an_2.a(17378))
                                    put(an_2.a(17379), an_2.a(17380))
                                }
                            }
                        }
                        accountDetailsViewModel?.let { accountDetails ->
                            trackManageTabClick(
                                standardAnalytics,
                                detail.key,
                                accountDetails.productType.value,
                                extraParams
                            )
                        }
                        onItemClicked(detail.value)
                    }

                    // Both handlers end in onItemClicked. Whichever one ManageListItem invokes,
                    // the same action reaches ManageTab's routing.
                    val onTabItemClick = {
                        val extraParams = hashMapOf<String, String>()

                        when {
                            detail.value.contains(an_2.a(17204)) -> {
                                with(extraParams) {
                                    put(an_2.a(17205), an_2.a(17206))
                                    put(an_2.a(17207), an_2.a(17208))
                                }
                            }
                        }
                        accountDetailsViewModel?.let { accountDetails ->
                            trackManageTabClick(
                                standardAnalytics,
                                detail.key,
                                accountDetails.productType.value,
                                extraParams
                            )
                        }
                        onItemClicked(detail.value)
                    }
                    provider.ActionRow(
                        modifier2,
                        translation2,
                        an_2.a(32720),
                        onManagementTabItemClickTracker,
                        onTabItemClick
                    )
                }
            }

            // This spacer follows every section, so the last section also has 20dp below it.
            Spacer(Modifier.height(20.dp))
        }
    }
}

/**
 * Sends one analytics event under the Manage tab list CTA ID. The header title and product type
 * are passed through AnalyticsValueFormatter, while the extras are copied unchanged.
 */
fun trackManageTabClick(
    analytics: StandardAnalytics,
    headerTitle: String,
    productType: String,
    extraParams: HashMap<String, String>?
) {
    val productTypeKey = an_2.a(32723)
    val headerKey = an_2.a(32724)

    analytics.sendPageWithData(
        OperationAnalyticsID.AccountDetailsManageTabListCTA.value,
        mutableMapOf<String, String>().apply {
            put(headerKey, AnalyticsValueFormatter.format(headerTitle))
            put(productTypeKey, AnalyticsValueFormatter.format(productType))
            // Extras are put after the two formatted values, so an extra with the same key as
            // either one replaces it. Null extras add nothing.
            extraParams?.forEach { (key, value) -> put(key, value) }
        }
    )
}

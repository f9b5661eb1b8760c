/*
 * Builds the body of a product detail screen as a composable lambda: a leading l0_2.a element, a
 * currency selector, then a tab section whose pager asks for one page at a time. Each page looks
 * up its title in tabs.value and shows manage, transaction, details, instalment, wealth product or
 * extra-tab content. Every state holder and view model comes in through the constructor, and
 * .value is read again on each composition. Most callbacks are new handler objects built from the
 * same viewModel and selectedAccount, so all tabs act on one shared account state.
 */
package com.sc.feature_portfolio.product_details.ui

import androidx.compose.foundation.layout.SizeKt
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.fragment.app.FragmentManager
import app.portfolio.state.CvvState
import com.google.accompanist.pager.PagerState
import com.sc.core_model.entities.AccountEntity
import com.sc.core_model.entities.CasaAccountEntity
import com.sc.core_model.entities.CreditCardEntity
import com.sc.core_model.entities.Instalment
import com.sc.core_model.entities.MPFEntity
import com.sc.core_model.entities.PortfolioFlagItem
import com.sc.core_model.entities.Product
import com.sc.feature_portfolio.instalments.ui.InstalmentsBaseViewModel
import com.sc.feature_portfolio.instalments.ui.instalmentTab
import com.sc.feature_portfolio.manage.ui.ManageTabContent
import com.sc.feature_portfolio.transactions.ui.TransactionTabScreen
import com.sc.feature_portfolio.ui.account_details.TransactionTabViewModel
import com.sc.feature_portfolio.ui.account_details.manage.ManageViewModel
import com.sc.feature_portfolio.ui.product_details.HandleExtraTabUI
import com.sc.ui_components.dialog.ProtonBottomSheetDialogConfig
import currency.CurrencySelectorItem
import d0.b0_2
import d0.k_2
import d0.l0_2
import app.util.m0_2
import app.util.n1_2
import app.network.response.ApiResult
import strings.StringLookup
import app.account.ui.AccountScreen

/**
 * Stands in as the content lambda, so the caller must pass the current PagerState, holders and
 * view models each time. The tab list in tabs is used both to draw the tab row and to pick each
 * page's content by index.
 */
class ProductDetailPagerContent(
    private val tabPagerState: PagerState,
    private val currencySelectors: n1_2<List<CurrencySelectorItem>>,
    private val selectedCurrency: n1_2<String>,
    private val onNeedRefreshHoldingsPage: () -> Unit,
    private val onBackButtonClick: () -> Unit,
    private val viewModel: BaseAccountDetailsViewModel,
    private val selectedAccount: n1_2<Product?>,
    private val tabs: m0_2<List<String>>,
    private val transactionTabViewModel: TransactionTabViewModel,
    private val sectionDisplayTitle: n1_2<String>,
    private val productDetails: n1_2<ApiResult<AccountEntity>?>,
    private val wealthUIProvider: AccountScreen,
    private val infoDialogConfig: m0_2<ProtonBottomSheetDialogConfig?>,
    private val notes: Triple<String, String, String>,
    private val manageViewModel: ManageViewModel,
    private val instalmentsViewModel: InstalmentsBaseViewModel,
    private val onInstalmentClicked: (Instalment) -> Unit,
    private val onInstalmentOptionClicked: (String) -> Unit,
    private val dirty1: Int,
    private val loadedTransactionCurrency: n1_2<String?>,
    private val fragmentManager: FragmentManager,
    private val cardCVVDetails: n1_2<CvvState>,
) : (k_2, Composer, Int) -> Unit {

    override fun invoke(
        scope: k_2,
        composer: Composer,
        changed: Int
    ) {
        // 0x51 masks bits 0, 4 and 6. A result of 16 means only bit 4 is set among them, so when
        // the composer is also skipping, nothing is redrawn and the last output stays.
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The order of emission sets the layout order: this element, then the currency
            // selector, then the tabs.
            l0_2.a(
                SizeKt.k(
                    Modifier,
                    5.0f
                ), composer, 6
            )
            // Both currency handlers are rebuilt on every composition from the same viewModel and
            // selectedAccount. Only the selection handler also gets the refresh and back
            // callbacks.
            CurrencySelector(
                b0_2.h(
                    Modifier,
                    10.0f, 0.0f, 2
                ),
                currencySelectors.value,
                selectedCurrency.value,
                currencySelectionHandler(
                    onNeedRefreshHoldingsPage,
                    onBackButtonClick,
                    viewModel,
                    selectedAccount
                ),
                currencyChangeHandler(
                    viewModel,
                    selectedAccount
                ),
                composer,
                70,
                0
            )
            // The fourth argument is false only when the selected account is an MPFEntity, and
            // true for any other product or for null.
            ProductDetailTabsSection(
                null,
                tabs.value,
                tabPagerState,
                !(getSelectedAccount(selectedAccount) is MPFEntity),
                tabSelectionHandler(
                    transactionTabViewModel,
                    viewModel,
                    tabs,
                    sectionDisplayTitle,
                    selectedAccount,
                    productDetails
                ),
                u0.a_2.b(
                    composer,
                    1824505
                ) { page: Int, pagerState: PagerState, tabComposer: Composer, tabChanged: Int ->

                    val dirty: Int
                    // When bits 1 to 3 (mask 14) are all zero, the caller gave no change state for
                    // page, so the composer is asked directly. For example, tabChanged 0 with a
                    // new page gives dirty 4, and with the same page gives dirty 2.
                    if ((tabChanged and 14) == 0) {
                        dirty = tabChanged or (if (tabComposer.changed(page)) 4 else 2)
                    } else {
                        dirty = tabChanged
                    }
                    // 91 masks bits 0, 1, 3, 4 and 6, and 18 is bits 1 and 4. An unchanged page
                    // (2) with caller bit 4 (16) gives exactly 18, so the page is skipped only
                    // then and only while the composer is skipping.
                    if ((dirty and 91) != 18 || !tabComposer.skipping) {
                        // page must be a valid index into tabs.value or the lookup throws.
                        // Branches are matched by string equality in order, so if two lookups
                        // return the same text, the first one wins.
                        when (tabs.value[page]) {
                            // Each branch opens its own replaceable group with a distinct key, so
                            // moving to another branch replaces the slot contents instead of
                            // reusing them.
                            StringLookup.get(17071) -> {
                                tabComposer.startReplaceableGroup(196894652)
                                ManageTabContent(
                                    wealthUIProvider,
                                    viewModel,
                                    manageViewModel,
                                    manageTabClickHandler(
                                        viewModel,
                                        selectedAccount,
                                        infoDialogConfig
                                    ),
                                    tabComposer,
                                    584
                                )
                                tabComposer.endReplaceableGroup()
                            }

                            StringLookup.get(17070) -> {
                                tabComposer.startReplaceableGroup(196886198)
                                // The load state and paging data come from the same transaction
                                // view model that the filter, refresh, tab and load handlers also
                                // receive.
                                val refreshLoadState = transactionTabViewModel.loadState
                                val primaryViewModel = transactionTabViewModel
                                TransactionTabScreen(
                                    refreshLoadState,
                                    primaryViewModel.pagingData,
                                    getSelectedAccount(selectedAccount),
                                    selectedCurrency.value,
                                    loadedTransactionCurrency.value,
                                    transactionItemClickHandler(
                                        primaryViewModel,
                                        selectedAccount
                                    ),
                                    transactionDetailsClickHandler(
                                        viewModel,
                                        transactionTabViewModel,
                                        fragmentManager,
                                        selectedAccount
                                    ),
                                    transactionFilterHandler(
                                        viewModel,
                                        transactionTabViewModel
                                    ),
                                    transactionRefreshHandler(
                                        onNeedRefreshHoldingsPage,
                                        viewModel,
                                        transactionTabViewModel
                                    ),
                                    false,
                                    transactionActionHandler(viewModel),
                                    transactionTabViewModel.filterUiStates,
                                    transactionOfferHandler(viewModel),
                                    transactionTabViewModel.offersState,
                                    transactionTabHandler(transactionTabViewModel),
                                    transactionLoadHandler(transactionTabViewModel),
                                    tabComposer,
                                    584,
                                    4160,
                                    0
                                )
                                tabComposer.endReplaceableGroup()
                            }

                            StringLookup.get(17068) -> {
                                tabComposer.startReplaceableGroup(196892376)
                                // The dialog config updater is remembered. It is rebuilt only when
                                // infoDialogConfig has changed or nothing is stored yet
                                // (Composer.Empty), so later compositions pass the same instance.
                                tabComposer.startReplaceableGroup(1157296644)
                                val configChanged = tabComposer.changed(infoDialogConfig)
                                var configUpdater = tabComposer.rememberedValue()
                                if (configChanged || configUpdater == Composer.Empty) {
                                    configUpdater = dialogConfigUpdater(infoDialogConfig)
                                    tabComposer.updateRememberedValue(configUpdater)
                                }
                                tabComposer.endReplaceableGroup()
                                // Shown only when the money lock toggle is not off and the CASA account's matching functional flag is true
                                val moneyLockToggleOn = viewModel.holdingsState.value
                                    .flagValue(PortfolioFlagItem.MoneyLockToggle) != false
                                // The money lock test reads viewModel.currentAccount, not
                                // selectedAccount. A null flag value counts as on, since only an
                                // explicit false turns it off.
                                val currentProduct = viewModel.currentAccount.current()
                                // For example, with the toggle on, a CasaAccountEntity with an
                                // entry whose key matches and whose value is true gives true. A
                                // null flag list, no matching key, a false value or any other
                                // product type gives false.
                                val showMoneyLock = if (!moneyLockToggleOn || currentProduct !is CasaAccountEntity) {
                                    false
                                } else {
                                    currentProduct.functionalFlag
                                        ?.firstOrNull { it.key == StringLookup.get(17069) }
                                        ?.value == true
                                }
                                // The remembered value is stored untyped, so it is cast back to
                                // the setter type that dialogConfigUpdater produced.
                                @Suppress("UNCHECKED_CAST")
                                detailsTabScreen(
                                    getSelectedAccount(selectedAccount),
                                    productDetails.value,
                                    selectedCurrency.value,
                                    detailsQuickLinkHandler(viewModel),
                                    configUpdater as (ProtonBottomSheetDialogConfig?) -> Unit,
                                    cardCvvHandler(viewModel),
                                    cardCVVDetails.value,
                                    notes,
                                    showMoneyLock,
                                    moneyLockToggleHandler(viewModel),
                                    detailsShowHandler(
                                        viewModel,
                                        selectedAccount,
                                        selectedCurrency,
                                        infoDialogConfig
                                    ),
                                    tabComposer,
                                    72,
                                    0,
                                    0
                                )
                                tabComposer.endReplaceableGroup()
                            }

                            StringLookup.get(17066) -> {
                                tabComposer.startReplaceableGroup(196895770)
                                // This branch requires the selected account to be a
                                // CreditCardEntity, because the cast throws for any other type or
                                // for null.
                                instalmentTab(
                                    instalmentsViewModel,
                                    getSelectedAccount(selectedAccount) as CreditCardEntity,
                                    onInstalmentClicked,
                                    onInstalmentOptionClicked,
                                    tabComposer,
                                    ((dirty1 shr 3) and 0x380) or 72 or ((dirty1 shr 3) and 0x1C00)
                                )
                                tabComposer.endReplaceableGroup()
                            }

                            // Wealth content is drawn by the AccountScreen instance passed in,
                            // using the same product and details values as the details branch.
                            StringLookup.get(17065) -> {
                                tabComposer.startReplaceableGroup(196885829)
                                wealthUIProvider.ProductDetail(
                                    getSelectedAccount(selectedAccount),
                                    productDetails.value,
                                    wealthProductSelectHandler(viewModel),
                                    tabComposer,
                                    4168
                                )
                                tabComposer.endReplaceableGroup()
                            }

                            else -> {
                                tabComposer.startReplaceableGroup(196896318)
                                // Any title that matches none of the lookups falls back here, and
                                // the raw tab title is passed along for that tab's own handling.
                                HandleExtraTabUI(
                                    tabs.value[page],
                                    getSelectedAccount(selectedAccount),
                                    tabComposer,
                                    64
                                )
                                tabComposer.endReplaceableGroup()
                            }
                        }
                    } else {
                        // Skipping keeps the page content from the last composition.
                        tabComposer.skipToGroupEnd()
                    }
                },
                composer,
                196672,
                1
            )
        }
    }
}

/*
 * Renders the holdings list body: a total-assets row, a divider, the toolbar, then one block per
 * portfolio section chosen by its sectionId, with dividers between sections and the insurance view
 * placed once. HoldingsListContent is a (Composer, Int) function whose constructor captures
 * everything the body reads, so the object itself can be handed to Compose as a composable lambda.
 * Handlers such as SectionItemHandler or MpfGhostTileClick are built from holdingsViewModel on
 * every run and passed down. Per-section UI state is read from holdingsViewModel.sectionStates and
 * loading from loadingFlow.value. Every startReplaceableGroup has a matching endReplaceableGroup
 * on every branch, which the composer needs to keep its slot table aligned between recompositions.
 */
package com.sc.feature_portfolio.holdings.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import callbacks.DoubleItemFragment
import com.sc.analytics.StandardAnalytics
import com.sc.core_model.entities.OutcomeType
import com.sc.core_model.entities.PortfolioEntity
import com.sc.core_model.entities.Product
import com.sc.core_model.entities.ProductAccountSection
import com.sc.core_model.entities.ProductSection
import com.sc.feature_portfolio.common.ghostSection.AccountGhostTileSection
import com.sc.feature_portfolio.holdings.HoldingsBehavior
import com.sc.ui.proton.balanceindicator.ProtonBalanceIndicatorType
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui_components.ToolBarLocals
import com.sc.ui_utils.extensions.testTagAndContentDescription
import crypto.StringLookup
import app.wealth.holdings.HoldingsState
import java.math.BigDecimal
import java.util.HashMap
import app.account.ui.AccountScreen

/**
 * Holds every input of the list body as a field so the object can act as the composable lambda.
 * The `$dirty` and `$dirty1` integers carry the caller's change flags. Their bits are shifted and
 * masked into each child call's changed argument rather than recomputed here.
 */
internal class HoldingsListContent(
    private val holdingsViewModel: HoldingsBehavior,
    private val wealthUIProvider: AccountScreen,
    private val investmentUiState: HoldingsState,
    private val onPortfolioSelectorClicked: () -> Unit,
    private val `$dirty`: Int,
    private val data: PortfolioEntity,
    private val standardAnalytics: StandardAnalytics,
    private val navigationToInsuranceDetailsScreen: () -> Unit,
    private val `$dirty1`: Int,
    private val showDialogForCashAndCashEquivalents: (Boolean) -> Unit,
    private val onSelectItem: (Product) -> Unit,
    private val onQuickActionClicked: DoubleItemFragment<Int, String, QuickActionItem, Product, Boolean, Any, HashMap<String, String>, Unit>,
    private val onDiscoverProductClick: (ProductSection) -> Unit,
    private val onFeedBack: (Any?, OutcomeType) -> Unit,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Compose skip check. When the low bits report the parameters unchanged and the composer
        // is skipping, the previous output is kept. For example, changed = 2 gives 2 and 11 = 2,
        // so it can skip, while changed = 3 gives 3, so the body runs.
        if ((changed and 0b1011) == 0b0010 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The top row gets the current loading value and a click action bound to
            // holdingsViewModel. Its content slot is wrapped with composableLambda together with
            // the UI provider, state and view model it needs.
            TotalAssetsRow(
                loading = holdingsViewModel.loadingFlow.value,
                totalAssetsClickAction = TotalAssetsClickAction(holdingsViewModel),
                totalAssetsContent = composableLambda(
                    composer,
                    -1261202824,
                    true,
                    TotalAssetsContent(
                        wealthUIProvider,
                        investmentUiState,
                        holdingsViewModel,
                    )
                ),
                composer = composer,
                changed = 384,
                default = 0
            )
            // Separates the total-assets row from the toolbar below it.
            sectionDivider(false, composer, 0, 1)
            // The toolbar receives the UI state and the portfolio selector callback. Its flags
            // take bits of `$dirty` shifted right by 18 and masked, combined with fixed bits.
            wealthUIProvider.Toolbar(
                investmentUiState,
                onPortfolioSelectorClicked,
                composer,
                `$dirty` shr 18 and 112 or 520
            )
            // size is read once so the divider check at the end of each iteration can recognise
            // the last section. It counts every section, including those whose type renders
            // nothing.
            val size = data.sections.size
            // The outer group wraps the whole section loop and is closed only after the loop ends.
            composer.startReplaceableGroup(-1650973385)
            // Insurance tiles follow an empty youth-accounts section; otherwise they are placed after the list.
            var insuranceShown = false
            // Sections are drawn in the order of data.sections.
            data.sections.forEachIndexed { index, section ->
                composer.startReplaceableGroup(-1650973327)
                // Only a youth-accounts section with no products and no accountError triggers the
                // insurance view here. It is drawn at the start of that iteration, ahead of the
                // section's own ghost tile. If several sections match, each adds an insurance
                // view; insuranceShown only stops the trailing one.
                if (section.sectionId == ProductSection.YOUTHACCOUNTS && section.products.isEmpty() && section.accountError == null) {
                    InsuranceView(
                        portFolioEntity = data,
                        holdingsViewModel = holdingsViewModel,
                        wealthUIProvider = wealthUIProvider,
                        standardAnalytics = standardAnalytics,
                        navigationToInsuranceDetailsScreen = navigationToInsuranceDetailsScreen,
                        isEmbedded = false,
                        composer = composer,
                        changed = (`$dirty1` shl 12 and 0xe000) or 0x31248,
                        default = 0
                    )
                    // Suppresses the fallback insurance view after the loop.
                    insuranceShown = true
                }
                // Closes the per-section group whether or not the insurance view was drawn.
                composer.endReplaceableGroup()
                // Fallback test tag and content description for a section whose sectionId is null.
                val defaultTag = StringLookup.lookup(7466)
                when (section.sectionId) {
                    ProductSection.ACCOUNTS,
                    ProductSection.YOUTHACCOUNTS,
                    ProductSection.CARDS,
                    ProductSection.LOANS -> {
                        composer.startReplaceableGroup(2056998672)
                        // The `!!` requires sectionStates to hold an entry for this sectionId. A
                        // missing entry or a null sectionId throws NullPointerException. The state
                        // object wraps that entry for the children below.
                        val state = mutableStateOf(holdingsViewModel.sectionStates[section.sectionId]!!)
                        // Starts as DEFAULT and switches to DEBIT only for a negative balance. For
                        // example, -250.00 gives DEBIT, while 0 or a null balance keeps DEFAULT.
                        var balanceType = ProtonBalanceIndicatorType.DEFAULT
                        section.balance?.let { balance ->
                            if (balance.decimalAmount < BigDecimal.ZERO) {
                                balanceType = ProtonBalanceIndicatorType.DEBIT
                            }
                        }
                        // An empty section without an error gets a ghost tile. An empty section
                        // that carries an accountError goes to HoldingsSectionItem instead.
                        if (section.products.isEmpty() && section.accountError == null) {
                            composer.startReplaceableGroup(-511504282)
                            val sectionId = section.sectionId
                            // With a null sectionId nothing is drawn, but the group opened above
                            // is still closed.
                            if (sectionId != null) {
                                val preferredDisplayName = section.preferredDisplayName
                                val loading = holdingsViewModel.loadingFlow.value
                                // Remember pattern. The cached GhostTileQuickActionClick is
                                // rebuilt only when onQuickActionClicked differs from the last
                                // composition or nothing has been stored yet. Children therefore
                                // receive the same instance across recompositions, and the cast
                                // below relies on this slot holding that type.
                                composer.startReplaceableGroup(1157296644)
                                val invalid = composer.changed(onQuickActionClicked)
                                var quickActionClick = composer.rememberedValue()
                                if (invalid || quickActionClick === Composer.Empty) {
                                    quickActionClick = GhostTileQuickActionClick(onQuickActionClicked)
                                    composer.updateRememberedValue(quickActionClick)
                                }
                                composer.endReplaceableGroup()
                                // The ghost tile receives the section, the remembered quick-action
                                // handler, onFeedBack, and a click handler bound to the view
                                // model, section, state and sectionId. The remaining slots are
                                // passed as null.
                                AccountGhostTileSection(
                                    Modifier,
                                    state,
                                    sectionId,
                                    preferredDisplayName,
                                    loading,
                                    null,
                                    wealthUIProvider,
                                    section,
                                    quickActionClick as GhostTileQuickActionClick,
                                    onFeedBack,
                                    null,
                                    null,
                                    null,
                                    AccountGhostTileClick(holdingsViewModel, section, state, sectionId),
                                    composer,
                                    (`$dirty` shl 12 and 0x70000000) or 0x1200006,
                                    0,
                                    7200
                                )
                            }
                            composer.endReplaceableGroup()
                        } else {
                            composer.startReplaceableGroup(-511502609)
                            // Youth-account items are always disabled. Other sections follow
                            // holdingsViewModel.isSectionItemEnabled.
                            val itemEnabled = if (section.sectionId == ProductSection.YOUTHACCOUNTS) {
                                false
                            } else {
                                holdingsViewModel.isSectionItemEnabled
                            }
                            // Tags the section with its enum name, for example CARDS, or with
                            // defaultTag when sectionId is null.
                            val modifier = Modifier.testTagAndContentDescription(section.sectionId?.name ?: defaultTag)
                            val itemMode = holdingsViewModel.sectionItemMode
                            // These handlers are fresh objects on every run, each bound to
                            // holdingsViewModel. stateHandler also captures this section and its
                            // state.
                            val itemHandler = SectionItemHandler(holdingsViewModel)
                            val secondaryHandler = SectionItemSecondaryHandler(holdingsViewModel)
                            val tertiaryHandler = SectionItemTertiaryHandler(holdingsViewModel)
                            val loading = holdingsViewModel.loadingFlow.value
                            val stateHandler = SectionStateHandler(holdingsViewModel, section, state)
                            val trailingHandler = SectionItemTrailingHandler(holdingsViewModel)
                            // Draws the populated section with the balance indicator type, the
                            // item mode and all handlers. onSelectItem, onQuickActionClicked and
                            // onDiscoverProductClick are passed through unchanged.
                            HoldingsSectionItem(
                                modifier,
                                section,
                                state,
                                itemEnabled,
                                balanceType,
                                itemMode,
                                itemHandler,
                                onSelectItem,
                                onQuickActionClicked,
                                onDiscoverProductClick,
                                secondaryHandler,
                                tertiaryHandler,
                                loading,
                                stateHandler,
                                trailingHandler,
                                composer,
                                (0x1c00000 and (`$dirty` shl 3)) or 0x40 or (`$dirty` shl 12 and 0xe000000) or (`$dirty` and 0x70000000),
                                0,
                                0
                            )
                            composer.endReplaceableGroup()
                        }
                        composer.endReplaceableGroup()
                    }
                    ProductSection.MPFS -> {
                        composer.startReplaceableGroup(2057003466)
                        // MPFS reads its state under the fixed MPFS key, so that entry must exist
                        // or `!!` throws.
                        val state = mutableStateOf(holdingsViewModel.sectionStates[ProductSection.MPFS]!!)
                        // Any MPFS section must be a ProductAccountSection; any other type throws
                        // ClassCastException here.
                        val productSection = section as ProductAccountSection
                        // Same ghost-tile condition as the account sections. The MPFS ghost tile,
                        // however, gets no section or quick-action handler, only
                        // MpfGhostTileClick.
                        if (productSection.accountError == null && section.products.isEmpty()) {
                            composer.startReplaceableGroup(-511497853)
                            val sectionId = section.sectionId
                            if (sectionId != null) {
                                val preferredDisplayName = section.preferredDisplayName
                                val loading = holdingsViewModel.loadingFlow.value
                                AccountGhostTileSection(
                                    Modifier,
                                    state,
                                    sectionId,
                                    preferredDisplayName,
                                    loading,
                                    null,
                                    wealthUIProvider,
                                    null,
                                    null,
                                    onFeedBack,
                                    null,
                                    null,
                                    null,
                                    MpfGhostTileClick(holdingsViewModel, state),
                                    composer,
                                    (`$dirty` shl 12 and 0x70000000) or 0x200006,
                                    0,
                                    7584
                                )
                            }
                            composer.endReplaceableGroup()
                        } else {
                            composer.startReplaceableGroup(-511499937)
                            // Populated MPFS sections are drawn by wealthUIProvider.MpfSection.
                            // Its content slot is built from both the cast reference and the
                            // original section.
                            wealthUIProvider.MpfSection(
                                productSection,
                                MpfSectionHandler(holdingsViewModel),
                                onSelectItem,
                                state,
                                holdingsViewModel.loadingFlow.value,
                                composableLambda(
                                    composer,
                                    640801997,
                                    true,
                                    MpfSectionContent(productSection, section, holdingsViewModel)
                                ),
                                MpfSectionStateHandler(holdingsViewModel, state),
                                composer,
                                (`$dirty` shr 12 and 0x380) or 0x1030008
                            )
                            composer.endReplaceableGroup()
                        }
                        composer.endReplaceableGroup()
                    }
                    ProductSection.INVESTMENTS -> {
                        composer.startReplaceableGroup(2057007087)
                        val state = mutableStateOf(holdingsViewModel.sectionStates[ProductSection.INVESTMENTS]!!)
                        // useWealthInvestmentView selects the investment summary view, which
                        // replaces both the products list and the ghost tile.
                        if (holdingsViewModel.useWealthInvestmentView) {
                            composer.startReplaceableGroup(2057007373)
                            // The title is the section's preferredDisplayName translated by the
                            // LocalTranslations value read from the current composition.
                            wealthUIProvider.InvestmentSection(
                                composer.consume(ToolBarLocals.LocalTranslations)
                                    .translate(section.preferredDisplayName, null),
                                data,
                                false,
                                false,
                                holdingsViewModel.investmentViewData,
                                investmentUiState,
                                state,
                                holdingsViewModel.loadingFlow.value,
                                onPortfolioSelectorClicked,
                                InvestmentSummaryHandler(holdingsViewModel),
                                showDialogForCashAndCashEquivalents,
                                composableLambda(
                                    composer,
                                    -819113274,
                                    true,
                                    InvestmentSummaryContent(holdingsViewModel, state, wealthUIProvider, onFeedBack, `$dirty`)
                                ),
                                composer,
                                (`$dirty` shl 3 and 0xe000000) or 0x40040,
                                (`$dirty` shr 24 and 0xe) or 0x230
                            )
                            composer.endReplaceableGroup()
                        } else {
                            composer.startReplaceableGroup(2057009611)
                            // Same ghost-tile condition as the account sections. An empty
                            // investment section without an accountError gets a ghost tile that
                            // follows the current loading value.
                            if (section.products.isEmpty() && section.accountError == null) {
                                composer.startReplaceableGroup(2057009680)
                                val sectionId = section.sectionId
                                if (sectionId != null) {
                                    val preferredDisplayName = section.preferredDisplayName
                                    val loading = holdingsViewModel.loadingFlow.value
                                    AccountGhostTileSection(
                                        Modifier,
                                        state,
                                        sectionId,
                                        preferredDisplayName,
                                        loading,
                                        null,
                                        wealthUIProvider,
                                        null,
                                        null,
                                        onFeedBack,
                                        null,
                                        null,
                                        null,
                                        InvestmentGhostTileClick(holdingsViewModel, sectionId, state),
                                        composer,
                                        (`$dirty` shl 12 and 0x70000000) or 0x200006,
                                        0,
                                        7584
                                    )
                                }
                                composer.endReplaceableGroup()
                            } else {
                                composer.startReplaceableGroup(2057010534)
                                val modifier = Modifier.testTagAndContentDescription(section.sectionId?.name ?: defaultTag)
                                val icon = ProtonIcons.ProductInvest
                                // Same remember pattern as the account ghost tile, here caching an
                                // InvestmentQuickActionClick keyed on onQuickActionClicked.
                                composer.startReplaceableGroup(1157296644)
                                val invalid = composer.changed(onQuickActionClicked)
                                var quickActionClick = composer.rememberedValue()
                                if (invalid || quickActionClick === Composer.Empty) {
                                    quickActionClick = InvestmentQuickActionClick(onQuickActionClicked)
                                    composer.updateRememberedValue(quickActionClick)
                                }
                                composer.endReplaceableGroup()
                                val quickAction = quickActionClick as InvestmentQuickActionClick
                                val stateHandler = InvestmentSectionStateHandler(holdingsViewModel, state)
                                // The header and quick-action slots are wrapped with
                                // composableLambda. They capture state and section, and state and
                                // onQuickActionClicked respectively.
                                val header = composableLambda(
                                    composer,
                                    1729717089,
                                    true,
                                    InvestmentSectionHeader(state, section)
                                )
                                val quickActions = composableLambda(
                                    composer,
                                    -590220302,
                                    true,
                                    InvestmentQuickActions(state, onQuickActionClicked, `$dirty`)
                                )
                                // wealthUIProvider is passed both as the receiver and as an
                                // argument. The leading and trailing slots come from
                                // investmentSectionLeadingSlot and investmentSectionTrailingSlot.
                                wealthUIProvider.InvestmentProductsSection(
                                    modifier,
                                    wealthUIProvider,
                                    section,
                                    icon,
                                    state,
                                    onSelectItem,
                                    quickAction,
                                    stateHandler,
                                    header,
                                    quickActions,
                                    investmentSectionLeadingSlot,
                                    investmentSectionTrailingSlot,
                                    composer,
                                    (0x70000 and (`$dirty` shr 3)) or 0x36000e40,
                                    566
                                )
                                composer.endReplaceableGroup()
                            }
                            composer.endReplaceableGroup()
                        }
                        composer.endReplaceableGroup()
                    }
                    else -> {
                        // Any other section type draws nothing but still opens and closes a group,
                        // and it is still followed by a divider unless it is last.
                        composer.startReplaceableGroup(2057016806)
                        composer.endReplaceableGroup()
                    }
                }
                // Dividers go between sections only. With size = 3, indices 0 and 1 get one and
                // index 2 does not.
                if (index < size - 1) {
                    sectionDivider(false, composer, 0, 1)
                }
            }
            // Closes the group opened before the loop.
            composer.endReplaceableGroup()
            // When no empty youth-accounts section was found, the insurance view is drawn once
            // after all sections.
            if (!insuranceShown) {
                InsuranceView(
                    portFolioEntity = data,
                    holdingsViewModel = holdingsViewModel,
                    wealthUIProvider = wealthUIProvider,
                    standardAnalytics = standardAnalytics,
                    navigationToInsuranceDetailsScreen = navigationToInsuranceDetailsScreen,
                    isEmbedded = false,
                    composer = composer,
                    changed = (`$dirty1` shl 12) and 57344 or 4680,
                    default = 32
                )
            }
        }
    }
}

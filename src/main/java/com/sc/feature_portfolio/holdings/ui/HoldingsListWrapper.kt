/*
 * Re-runs the holdings list by calling HoldingsList again with the exact arguments captured in its
 * fields, in the (Composer, Int) shape Compose uses for functions it can invoke again. The
 * constructor stores every input, including the original change flag words and the default mask.
 * invoke forwards all of them unchanged except for the adjustment of the two flag words.
 */
package com.sc.feature_portfolio.holdings.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import callbacks.DoubleItemFragment
import com.sc.core_model.entities.OutcomeType
import com.sc.core_model.entities.PortfolioEntity
import com.sc.core_model.entities.Product
import com.sc.core_model.entities.ProductSection
import com.sc.feature_portfolio.holdings.HoldingsBehavior
import app.wealth.holdings.HoldingsState
import java.util.HashMap
import app.account.ui.AccountScreen

/**
 * Fields mirror the parameters of HoldingsList one to one. `$changed`, `$changed1` and `$default`
 * are the flag words of the original call, kept so a repeated call sees the same flags and
 * defaults.
 */
internal class HoldingsListWrapper(
    private val investmentUiState: HoldingsState,
    private val data: PortfolioEntity,
    private val holdingsViewModel: HoldingsBehavior,
    private val wealthUIProvider: AccountScreen,
    private val onQuickActionClicked: DoubleItemFragment<Int, String, QuickActionItem, Product, Boolean, Any, HashMap<String, String>, Unit>,
    private val onFeedBack: (Any?, OutcomeType) -> Unit,
    private val onSelectItem: (Product) -> Unit,
    private val onPortfolioSelectorClicked: () -> Unit,
    private val showDialogForCashAndCashEquivalents: (Boolean) -> Unit,
    private val onDiscoverProductClick: (ProductSection) -> Unit,
    private val navigationToInsuranceDetailsScreen: () -> Unit,
    private val `$changed`: Int,
    private val `$changed1`: Int,
    private val `$default`: Int,
) : Function2<Composer, Int, Unit> {
    /**
     * Bit 0 is set on the first flag word before both words pass through updateChangedFlags.
     * `$default` is forwarded as is, so parameters that used defaults on the first call use them
     * again.
     */
    override fun invoke(composer: Composer, changed: Int) =
        HoldingsList(
            investmentUiState = investmentUiState,
            data = data,
            holdingsViewModel = holdingsViewModel,
            wealthUIProvider = wealthUIProvider,
            onQuickActionClicked = onQuickActionClicked,
            onFeedBack = onFeedBack,
            onSelectItem = onSelectItem,
            onPortfolioSelectorClicked = onPortfolioSelectorClicked,
            showDialogForCashAndCashEquivalents = showDialogForCashAndCashEquivalents,
            onDiscoverProductClick = onDiscoverProductClick,
            navigationToInsuranceDetailsScreen = navigationToInsuranceDetailsScreen,
            composer = composer,
            changed = updateChangedFlags(`$changed` or 1),
            changed1 = updateChangedFlags(`$changed1`),
            default = `$default`
        )
}

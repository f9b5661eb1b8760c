/*
 * Renders an investment section as a ghost tile section. It casts the section and reads its id,
 * display name and the current privacy-mode flag. It passes these to AccountGhostTileSection together
 * with the shared expanded state, the wealth provider, the feedback callback, the balance and a
 * new INVESTMENTS visibility callback.
 */
package com.sc.feature_portfolio.holdings.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.sc.core_model.entities.AccountSection
import com.sc.core_model.entities.InvestmentAccountSection
import com.sc.core_model.entities.MoneyEntity
import com.sc.core_model.entities.OutcomeType
import com.sc.feature_portfolio.common.ghostSection.AccountGhostTileSection
import com.sc.feature_portfolio.holdings.HoldingsBehavior
import app.account.ui.AccountScreen
import androidx.compose.runtime.MutableState

/**
 * Investment section content lambda.
 */
internal class InvestmentSectionContent(
    private val holdingsViewModel: HoldingsBehavior,
    private val isExpendedState: MutableState<Boolean>,
    private val wealthUIProvider: AccountScreen,
    private val onFeedBack: Function2<Any?, OutcomeType, Unit>,
    private val dirty: Int,
) {
    @Composable
    operator fun invoke(
        sectionArg: AccountSection,
        entity: MoneyEntity?,
    ) {
        // Only an InvestmentAccountSection is accepted; any other AccountSection throws
        // ClassCastException here.
        val sectionId = (sectionArg as InvestmentAccountSection).sectionId
        val productName = sectionArg.preferredDisplayName
        val loaderShown = holdingsViewModel.isAlternateTheme.value
        AccountGhostTileSection(
            Modifier,
            isExpendedState,
            sectionId,
            productName,
            loaderShown,
            wealthInHoldingUIProvider = wealthUIProvider,
            onFeedBack = onFeedBack,
            amount = entity,
            onArrowClick = InvestmentsVisibilityAction(holdingsViewModel, isExpendedState),
        )
    }

}

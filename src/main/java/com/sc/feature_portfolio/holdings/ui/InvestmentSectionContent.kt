/*
 * Renders an investment section as a ghost tile section. It casts the section and reads its id,
 * display name and the current loading flag. It passes these to accountGhostTileSection together
 * with the shared expanded state, the wealth provider, the feedback callback, the balance and a
 * new INVESTMENTS visibility callback.
 */
package com.sc.feature_portfolio.holdings.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.sc.core_model.entities.AccountSection
import com.sc.core_model.entities.InvestmentAccountSection
import com.sc.core_model.entities.MoneyEntity
import com.sc.core_model.entities.OutcomeType
import com.sc.feature_portfolio.common.ghostSection.accountGhostTileSection
import com.sc.feature_portfolio.holdings.HoldingsBehavior
import app.account.ui.AccountScreen
import app.util.MutableState

/**
 * Investment section content lambda.
 */
internal class InvestmentSectionContent(
    private val holdingsViewModel: HoldingsBehavior,
    private val isExpendedState: MutableState<Boolean>,
    private val wealthUIProvider: AccountScreen,
    private val onFeedBack: Function2<Any, OutcomeType, Unit>,
    private val dirty: Int,
) : Function4<AccountSection, MoneyEntity?, Composer, Int, Unit> {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    override fun invoke(
        sectionArg: AccountSection,
        entity: MoneyEntity?,
        composer: Composer,
        p4: Int
    ) {
        // Only an InvestmentAccountSection is accepted; any other AccountSection throws
        // ClassCastException here.
        val sectionId = (sectionArg as InvestmentAccountSection).sectionId
        val productName = sectionArg.preferredDisplayName
        // The value is cast to a non-null Boolean, so a null loading value throws instead of
        // rendering.
        val loaderShown = holdingsViewModel.getLoadingFlow().value as Boolean
        // The flags argument keeps only bits 16-18 of dirty, moved up to bits 28-30; for example,
        // dirty 0x10000 becomes 0x10000000, and OR 0x200006 gives 0x10200006.
        accountGhostTileSection(
            Modifier,
            isExpendedState,
            sectionId,
            productName,
            loaderShown,
            null,
            wealthUIProvider,
            null,
            null,
            onFeedBack,
            null,
            null,
            entity,
            InvestmentsVisibilityAction(holdingsViewModel, isExpendedState),
            composer,
            0x70000000 and (dirty shl 12) or 0x200006,
            512,
            3488
        )
    }

}

/*
 * Binds the shared view model to the generic portfolio picker: two state flows supply the list and
 * the current choice, and three callbacks write back into the model.
 */
package com.sc.feature_profile.ui.profile.customise.accountnickname

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState

import com.sc.core_utils.NoCoverageGenerated
import com.sc.ui_components.portfoliopicker.PortfolioSelectorScreen

@Composable
@NoCoverageGenerated
internal fun AccountNicknamePortfolioSelectorScreen(model: AccountNicknameViewModel) {
    // collectAsState recomposes the picker whenever either flow emits, so writing a new selection
    // to l redraws it at once.
    val portfolios = model.k.collectAsState()
    val selectedPortfolio = model.l.collectAsState()
    // Selecting and going back both set i to None before calling o; closing calls only d and
    // leaves i unchanged.
    PortfolioSelectorScreen(
        portfolios = portfolios.value,
        selectedPortfolio = selectedPortfolio.value,
        onPortfolioSelected = {
            model.l.value = it
            model.i.k(AccountNicknameViewModel.NicknameUpdateState.None)
            model.f.value.o()
        },
        onBackClick = {
            model.i.k(AccountNicknameViewModel.NicknameUpdateState.None)
            model.f.value.o()
        },
        onCloseClick = { model.f.value.d() }
    )
}

/*
 * Keeps the open-banking screen's state in a MutableStateFlow that starts at Initial; every state
 * carries an SSOUrlEntity, and Ready wraps one supplied by the caller.
 */
package com.sc.feature_webview.ui.openbankingweb

import androidx.lifecycle.ViewModel
import app.params.SsoUrlUseCase
import com.sc.core_model.entities.SSOUrlEntity
import crypto.StringLookup
import kotlinx.coroutines.flow.MutableStateFlow
import app.navigation.NavigationDispatcher
import org.koin.core.component.KoinComponent

class OpenBankingViewModel(
    val navigator: SsoUrlUseCase, val useCase: NavigationDispatcher
) : ViewModel(), KoinComponent {

    val state: MutableStateFlow<OpenBankingState> = MutableStateFlow(OpenBankingState.Initial)

    fun dismissErrorView() {
        useCase.dispatch(DismissErrorAction)
    }

    /**
     * entity is a var, and Default and Initial are single objects, so assigning it on either
     * changes it for every holder of that state.
     */
    sealed class OpenBankingState(var entity: SSOUrlEntity) {
        object Default : OpenBankingState(SSOUrlEntity(StringLookup.get(32302)))
        object Initial : OpenBankingState(SSOUrlEntity(StringLookup.get(32347)))
        class Ready(entity: SSOUrlEntity) : OpenBankingState(entity)
    }
}

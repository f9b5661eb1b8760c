/*
 * A view model with a sealed event type. The use case and the navigation dispatcher are
 * constructor parameters only and are not stored as properties.
 */
package app.sso

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModel
import app.navigation.NavigationDispatcher
import app.params.LegacyCslSsoUseCase
import kotlinx.coroutines.flow.MutableStateFlow

@StabilityInferred(parameters = 0)
class SsoViewModel(
    getCSLSSOUseCase: LegacyCslSsoUseCase,
    navigationDispatcher: NavigationDispatcher
) : ViewModel() {

    /**
     * A closed event hierarchy in which SsoEventStart is the only case.
     */
    sealed class SsoEvent {
        object SsoEventStart : SsoEvent()
    }

    init {
        MutableStateFlow(SsoEvent.SsoEventStart)
    }

}

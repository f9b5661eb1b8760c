/*
 * Adds no behaviour of its own: it passes the soft-token router and AuthManager straight to
 * MelvaVoInterceptor and inherits all of its logic.
 */
package app.auth4

import app.ui.callbacks.RegistrationActions
import app.session3.AuthManager
import app.fenririo.MelvaVoInterceptor
import com.sc.core_utils.NoCoverageGenerated
import com.sc.feature_authentication.navigation.AuthenticationInnerNavigationActions

@NoCoverageGenerated
class AuthenticationMelvaVoViewModel(
    @Suppress("UNUSED_PARAMETER") navigation: AuthenticationInnerNavigationActions,
    melvaVoRouter: RegistrationActions,
    cslSessionManager: AuthManager
) : MelvaVoInterceptor( melvaVoRouter, cslSessionManager)

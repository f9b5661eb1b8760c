/*
 * Exposes the AuthProvider's observeAuthState stream as LiveData for the authentication fragments.
 * The provider is injected through Koin and resolved when the view model is constructed, because
 * authState reads it during initialization.
 */
package com.sc.connectivity.authentication

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import app.ui.callbacks.AuthenticationRouter
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import auth.AuthProvider

@StabilityInferred(parameters = 0)
class AuthenticationRequiredViewModel : ViewModel(), KoinComponent {
	val routerFlow: Lazy<AuthenticationRouter> = inject()

	private val authService = inject<AuthProvider>()

	val authState = authService.value.observeAuthState().asLiveData()

}

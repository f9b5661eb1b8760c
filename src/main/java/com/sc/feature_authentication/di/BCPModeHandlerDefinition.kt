/*
 * Creates BCPModeHandler with the auth manager, the auth repository (whose service answers the
 * one-time-code type) and the login navigation actions resolved from Koin.
 */
package com.sc.feature_authentication.di

import app.data.repository.AuthRepository
import com.sc.feature_authentication.navigation.AuthenticationInnerNavigationActions
import com.sc.feature_authentication.ui.login.handler.BCPModeHandler
import org.koin.core.definition.Definition
import app.session3.AuthManager

val BCPModeHandlerDefinition: Definition<BCPModeHandler> = {
    BCPModeHandler(
        configStore = get<AuthManager>(),
        authRepository = get<AuthRepository>(),
        actions = get<AuthenticationInnerNavigationActions>()
    )
}

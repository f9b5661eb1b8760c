/*
 * Creates BCPModeHandler with the auth manager and BCP mode settings resolved from Koin.
 */
package com.sc.feature_authentication.di

import bcp.BcpModeSettings
import com.sc.feature_authentication.navigation.AuthenticationInnerNavigationActions
import com.sc.feature_authentication.ui.login.handler.BCPModeHandler
import org.koin.core.definition.Definition
import app.session3.AuthManager

val BCPModeHandlerDefinition: Definition<BCPModeHandler> = {
    BCPModeHandler(
        authManager = get<AuthManager>(),
        bcpModeSettings = get<BcpModeSettings>(),
        loginNavigator = get<AuthenticationInnerNavigationActions>()
    )
}

/*
 * Creates an SsoUrlUseCase over whichever SSO URL repository is registered in Koin.
 */
package com.sc.feature_webview.di

import org.koin.core.definition.Definition
import app.params.SsoUrlUseCase

internal val SsoUrlUseCaseDefinition: Definition<SsoUrlUseCase> = {
    SsoUrlUseCase(ssoRepository = get())
}

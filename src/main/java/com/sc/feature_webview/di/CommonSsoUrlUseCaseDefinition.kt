/*
 * Creates a CommonSsoUrlUseCase backed by the SSO URL repository resolved from Koin.
 */
package com.sc.feature_webview.di

import org.koin.core.definition.Definition
import app.params.CommonSsoUrlUseCase

internal val CommonSsoUrlUseCaseDefinition: Definition<CommonSsoUrlUseCase> = {
    CommonSsoUrlUseCase(ssoRepository = get())
}

/*
 * Creates a ServerDetailsUseCase around the handler registry resolved from Koin.
 */
package com.sc.feature_webview.di

import org.koin.core.definition.Definition
import app.params.ServerDetailsUseCase

internal val ServerDetailsUseCaseDefinition: Definition<ServerDetailsUseCase> = {
    ServerDetailsUseCase(serverDetailsRepository = get())
}

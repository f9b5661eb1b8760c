/*
 * Koin definition that builds DownloadHelper with whatever ScopeContextProvider.provide returns
 * for the resolving scope, worked out again on every call.
 */
package com.sc.core_network.di

import context.ScopeContextProvider
import di.params.DefinitionParameters
import org.koin.core.scope.Scope
import app.session3.DownloadHelper

internal object DownloadHelperDefinition : (Scope, DefinitionParameters) -> DownloadHelper {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): DownloadHelper = DownloadHelper(
        with(scope) {
            ScopeContextProvider.provide(this)
        }
    )
}

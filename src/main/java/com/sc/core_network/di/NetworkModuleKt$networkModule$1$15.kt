/*
 * Koin definition that creates a ConnectivityChecker from the Android Context and a second
 * dependency that the scope resolves by its inferred type.
 */
package com.sc.core_network.di

import android.content.Context
import connectivity.ConnectivityChecker
import di.params.DefinitionParameters
import org.koin.core.scope.Scope

internal object ConnectivityCheckerDefinition : (Scope, DefinitionParameters) -> ConnectivityChecker {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ConnectivityChecker = ConnectivityChecker(
        scope.get<Context>(),
        scope.get(),
    )
}

/*
 * Koin definition that creates a ConnectivityChecker from the Android Context and a second
 * dependency that the scope resolves by its inferred type.
 */
package com.sc.core_network.di

import android.content.Context
import connectivity.ConnectivityChecker
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ConnectivityCheckerDefinition : (Scope, ParametersHolder) -> ConnectivityChecker {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ConnectivityChecker = ConnectivityChecker(
        scope.get<Context>(),
        scope.get(),
    )
}

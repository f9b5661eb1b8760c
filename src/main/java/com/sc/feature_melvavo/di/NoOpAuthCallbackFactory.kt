/*
 * Supplies a NoOpAuthCallback as the AuthCallbackContract binding, constructed without arguments
 * and without touching the scope.
 */
package com.sc.feature_melvavo.di

import org.koin.core.parameter.ParametersHolder
import app.config3.NoOpAuthCallback
import display.AuthCallbackContract
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope

internal object NoOpAuthCallbackFactory : Function2<Scope, ParametersHolder, AuthCallbackContract> {
    override fun invoke(scope: Scope, params: ParametersHolder): AuthCallbackContract = NoOpAuthCallback()
}

/*
 * Supplies a NoOpAuthCallback as the AuthCallbackContract binding, constructed without arguments
 * and without touching the scope.
 */
package com.sc.feature_melvavo.di

import di.params.a_2
import app.config3.NoOpAuthCallback
import display.AuthCallbackContract
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope

internal object NoOpAuthCallbackFactory : Function2<Scope, a_2, AuthCallbackContract> {
    override fun invoke(scope: Scope, params: a_2): AuthCallbackContract = NoOpAuthCallback()
}

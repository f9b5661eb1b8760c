/*
 * Creates HttpErrorManagerImpl, exposed as ValueCallback2, wiring it to the resource provider,
 * dialog manager and token handler resolved from the current scope on each invocation.
 */
package com.sc.feature_melvavo.di

import org.koin.core.parameter.ParametersHolder
import com.sc.core_authentication.authProviders.HttpErrorManagerImpl
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope
import app.session3.ValueCallback2

internal object HttpErrorManagerFactory : Function2<Scope, ParametersHolder, ValueCallback2> {
    override fun invoke(scope: Scope, params: ParametersHolder): ValueCallback2 = HttpErrorManagerImpl(
        errorParams = scope.get(),
        dialogs = scope.get(),
        navigator = scope.get(),
    )
}

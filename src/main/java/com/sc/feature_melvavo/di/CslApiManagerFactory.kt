/*
 * Assembles CslApiManagerImpl from six dependencies taken from the Koin scope and exposes it only
 * as RequestExecutor.
 */
package com.sc.feature_melvavo.di

import org.koin.core.parameter.ParametersHolder
import com.sc.feature_melvavo.manager.impl.CslApiManagerImpl
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope
import app.session3.RequestExecutor

internal object CslApiManagerFactory : Function2<Scope, ParametersHolder, RequestExecutor> {
    /**
     * Each scope.get() resolves by the declared type of its constructor parameter; if any one has
     * no registered definition, Koin throws and no instance is built.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): RequestExecutor = CslApiManagerImpl(
        authDataProvider = scope.get(),
        analyticsManager = scope.get(),
        dialogManager = scope.get(),
        resourceProvider = scope.get(),
        authManager = scope.get(),
        serverConfig = scope.get(),
    )
}

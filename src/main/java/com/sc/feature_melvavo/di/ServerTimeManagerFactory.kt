/*
 * Provides the ServerTimeManager binding by constructing ServerTimeManagerImpl from the soft token
 * session and soft token dependencies found in the scope.
 */
package com.sc.feature_melvavo.di

import org.koin.core.parameter.ParametersHolder
import com.sc.feature_authentication.manager.ServerTimeManagerImpl
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope
import app.session3.ServerTimeManager

internal object ServerTimeManagerFactory : Function2<Scope, ParametersHolder, ServerTimeManager> {
    override fun invoke(scope: Scope, params: ParametersHolder): ServerTimeManager = ServerTimeManagerImpl(
        sdk = scope.get(),
        api = scope.get(),
    )
}

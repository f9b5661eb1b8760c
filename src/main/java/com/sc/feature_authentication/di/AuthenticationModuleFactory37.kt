/*
 * Wraps the IcmProfileIdProvider binding, which AuthenticationModuleFactory3 backs with
 * IcmProfileIdRepository, inside a new IcmProfileIdUserCase.
 */
package com.sc.feature_authentication.di

import org.koin.core.parameter.ParametersHolder
import app.investment2.IcmProfileIdProvider
import com.sc.feature_authentication.domain.usecases.IcmProfileIdUserCase
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope

internal object AuthenticationModuleFactory37 : Function2<Scope, ParametersHolder, IcmProfileIdUserCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = IcmProfileIdUserCase(scope.get<IcmProfileIdProvider>())
}

/*
 * Binds IcmProfileIdProvider to IcmProfileIdRepository, built on the NoticeRepository from the
 * scope; the IcmProfileIdUserCase factory consumes this binding.
 */
package com.sc.feature_authentication.di

import org.koin.core.parameter.ParametersHolder
import app.data.repository.NoticeRepository
import app.datasource.IcmProfileIdRepository
import app.investment2.IcmProfileIdProvider
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope

internal object AuthenticationModuleFactory3 : Function2<Scope, ParametersHolder, IcmProfileIdProvider> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): IcmProfileIdProvider = IcmProfileIdRepository(scope.get<NoticeRepository>())
}

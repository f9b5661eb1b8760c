/*
 * Builds a DataRepository registered as ConfigRepository. It is fed by the ConfigSource that
 * EmailOtpClientFactory provides, meaning the EmailOtpClient instance.
 */
package com.sc.feature_melvavo.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.remote3.ConfigRepository
import app.remote3.ConfigSource
import app.mobilekey.repository.DataRepository

object ConfigRepositoryFactory : (Scope, ParametersHolder) -> ConfigRepository {
    override operator fun invoke(scope: Scope, params: ParametersHolder): ConfigRepository = DataRepository(
        scope.get<ConfigSource>()
    )
}

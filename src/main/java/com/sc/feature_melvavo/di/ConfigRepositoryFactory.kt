/*
 * Builds a DataRepository registered as ConfigRepository. It is fed by the ConfigSource that
 * EmailOtpClientFactory provides, meaning the EmailOtpClient instance.
 */
package com.sc.feature_melvavo.di

import di.params.a_2
import org.koin.core.scope.Scope
import app.remote3.ConfigRepository
import app.remote3.ConfigSource
import app.mobilekey.repository.DataRepository

object ConfigRepositoryFactory : (Scope, a_2) -> ConfigRepository {
    override operator fun invoke(scope: Scope, params: a_2): ConfigRepository = DataRepository(
        scope.get<ConfigSource>()
    )
}

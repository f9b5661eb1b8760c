/*
 * Constructs an EncryptedSettingsManager around the data store manager resolved from the Koin
 * scope; every invoke constructs a separate manager instance.
 */
package com.sc.feature_portfolio.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.shell.EncryptedSettingsManager

internal object EncryptedSettingsManagerFactory : Function2<Scope, ParametersHolder, EncryptedSettingsManager> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): EncryptedSettingsManager {
        return EncryptedSettingsManager(
            encryptedDataStoreManager = scope.get()
        )
    }
}

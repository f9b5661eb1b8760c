/*
 * Constructs an EncryptedSettingsManager around the data store manager resolved from the Koin
 * scope; every invoke constructs a separate manager instance.
 */
package com.sc.feature_portfolio.di

import di.params.a_2
import org.koin.core.scope.Scope
import app.shell.EncryptedSettingsManager

private object EncryptedSettingsManagerFactory : Function2<Scope, a_2, EncryptedSettingsManager> {
    override fun invoke(scope: Scope, parameters: a_2): EncryptedSettingsManager {
        return EncryptedSettingsManager(
            dataStoreManager = scope.get()
        )
    }
}

/*
 * Reads the first value emitted by the app settings store and reports whether the factory's
 * encrypted flag is set; a missing key or an empty flow gives false.
 */
package com.sc.core_authentication.util

import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import app.shell.appSettingsDataStore

internal class EncryptedDataStoreFactoryCheckIsCryptoEncrypted(
    private val factory: EncryptedDataStoreFactory
) {
    suspend operator fun invoke(): Boolean {
        val settingsStore = factory.context.appSettingsDataStore
        return settingsStore.data
            .map {
                it[factory.encryptedFlagKey]
            }.firstOrNull() ?: false
    }
}

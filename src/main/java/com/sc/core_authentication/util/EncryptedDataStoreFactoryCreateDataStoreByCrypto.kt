/*
 * Marks the settings store as encrypted by writing true under the factory's flag key, which the
 * crypto-encrypted check reads later, and returns the updated preferences.
 */
package com.sc.core_authentication.util

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import app.shell.appSettingsDataStore

internal class EncryptedDataStoreFactoryCreateDataStoreByCrypto(
    private val factory: EncryptedDataStoreFactory
) {
    suspend operator fun invoke(): Preferences {
        val settingsStore = factory.context.appSettingsDataStore
        return settingsStore.edit {
            it[factory.encryptedFlagKey] = true
        }
    }
}

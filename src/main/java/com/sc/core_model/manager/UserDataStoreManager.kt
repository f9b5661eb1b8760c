/*
 * Opens two encrypted preference stores through an injected EncryptedDataStoreManager and can wipe
 * the first of them.
 */
package com.sc.core_model.manager

import androidx.datastore.preferences.core.edit
import crypto.StringLookup
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.shell.EncryptedDataStoreManager

class UserDataStoreManager: KoinComponent {

    companion object

    /**
     * DataStore name and DataStore instance
     */
    private val dataStoreManager by inject<EncryptedDataStoreManager>()
    internal val primaryDataStore = dataStoreManager.createDataStore(StringLookup.decrypt(38101))
    internal val secondaryDataStore = dataStoreManager.createDataStore(StringLookup.decrypt(38102))

    /**
     * Function to clear entire data store
     */
    suspend fun clearUserDataStore() {
        // clear removes every key in primaryDataStore in one edit, and secondaryDataStore keeps
        // its entries.
        primaryDataStore.edit { it.clear() }
    }
}

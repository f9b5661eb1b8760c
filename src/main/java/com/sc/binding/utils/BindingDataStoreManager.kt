/*
 * Owns the DataStore built by CryptoDataStoreManager and the preference key under which the app
 * device id is kept.
 */
package com.sc.binding.utils

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.sc.binding.utils.secure.CryptoDataStoreManager
import crypto.StringLookup
import kotlinx.coroutines.flow.first

class BindingDataStoreManager(cryptoDataStoreManager: CryptoDataStoreManager) {

    companion object {
        val appDeviceIdKey = stringPreferencesKey(StringLookup.get(24479))
    }

    val dataStore = cryptoDataStoreManager.createDataStore()

    /**
     * The stored app device id; the first read without one makes it and stores it.
     */
    suspend fun getAppDeviceID(context: Context): String =
        AppDeviceIdFlow(dataStore.data, this, context).first()

    suspend fun clearDeviceBindingDataStore() {
        // Removes every entry, including the device id, so the next lookup has to produce a new
        // one.
        dataStore.edit { preferences ->
            preferences.clear()
        }
    }

}

/*
 * Writes a token string into a preferences store obtained from the injected manager;
 * TokenFlowCollector reads the same entry through the shared companion key.
 */
package com.sc.core_model.manager

import androidx.datastore.preferences.core.edit
import app.shell.EncryptedDataStoreManager
import e4.c_2
import eqwhbtf.an_2

class FirebaseDataStoreManager(dataStoreManager: EncryptedDataStoreManager) {
    private val dataStore = dataStoreManager.createDataStore(an_2.a(49102))

    suspend fun setNewToken(token: String) {
        dataStore.edit { preferences ->
            preferences[tokenKey] = token
        }
    }

    companion object {
        val tokenKey = c_2.b(an_2.a(49100))
    }
}

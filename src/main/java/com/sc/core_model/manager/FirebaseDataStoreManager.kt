/*
 * Writes a token string into a preferences store obtained from the injected manager;
 * TokenFlowCollector reads the same entry through the shared companion key.
 */
package com.sc.core_model.manager

import androidx.datastore.preferences.core.edit
import app.shell.EncryptedDataStoreManager
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import eqwhbtf.an_2

class FirebaseDataStoreManager(dataStoreManager: EncryptedDataStoreManager) {
    private val dataStore = dataStoreManager.createDataStore(an_2.a(49102))

    suspend fun setNewToken(token: String) {
        dataStore.edit { preferences ->
            preferences[tokenKey] = token
        }
    }

    fun getToken(): Flow<String?> = dataStore.data.map { preferences -> preferences[tokenKey] }

    companion object {
        val tokenKey = stringPreferencesKey(an_2.a(49100))
    }
}

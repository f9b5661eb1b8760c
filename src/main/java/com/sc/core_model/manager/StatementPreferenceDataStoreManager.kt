/*
 * Keeps two string settings in one encrypted preferences store and exposes each one as a flow.
 * Setters edit a single key. Readers map every snapshot of the store to that key's value, which is
 * null until it is first written.
 */
package com.sc.core_model.manager

import androidx.datastore.preferences.core.edit
import crypto.StringLookup
import app.di4.KoinAware
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import androidx.datastore.preferences.core.stringPreferencesKey
import app.shell.EncryptedDataStoreManager

class StatementPreferenceDataStoreManager(dataStoreManager: EncryptedDataStoreManager): KoinAware {

    /**
     * DataStore name and DataStore instance
     */
    val dataStoreName = StringLookup.decrypt(47123)
    private val dataStore = dataStoreManager.createDataStore(StringLookup.decrypt(47124))

    /**
     * DataStore preference keys
     */
    companion object {
        // Both keys live in the one store opened above, so edits to either key go through the same
        // data.
        private val routerFromKey = stringPreferencesKey(StringLookup.decrypt(47120))
        private val selectedNameKey = stringPreferencesKey(StringLookup.decrypt(47121))
    }

    /**
     * Function to set [statementPreferenceRouterFrom] in statement preferences data store
     */
    suspend fun setStatementPreferenceRouterFrom(from: String) {
        // edit suspends until the change is stored, and collectors of
        // statementPreferenceRouterFrom then receive the new value.
        dataStore.edit { it[routerFromKey] = from }
    }

    /**
     * Function to set [statementPreferenceSelectedName]
     */
    suspend fun setStatementPreferenceSelectedName(selectedName: String) {
        dataStore.edit { it[selectedNameKey] = selectedName }
    }

    /**
     * Saves the selected name and returns whether the write succeeded
     */
    suspend fun setStatementPreferenceSelectedNameSync(selectedName: String): Boolean {
        // Any exception from edit is turned into false here, while the plain setter above lets it
        // reach the caller.
        return try {
            dataStore.edit { it[selectedNameKey] = selectedName }
            true
        } catch (_: Exception) {
            false
        }
    }

    /**
     * Observer for statement preference router-from value as flow
     */
    val statementPreferenceRouterFrom: Flow<String?>?
        get() = dataStore.data
            .map {
                // Each emission of the store is reduced to this key alone, and a missing key
                // yields null.
                it[routerFromKey]
            }

    /**
     * Observer for statement preference of selected name value as flow
     */
    val statementPreferenceSelectedName: Flow<String?>?
        get() = dataStore.data
            .map {
                it[selectedNameKey]
            }
}

/*
 * Reads and writes string values in a Preferences DataStore, each stored under a string preference
 * key made from the given name.
 */
package com.sc.core_logger.util

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.stringPreferencesKey
import eqwhbtf.an_2
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

object DataStoreHelper {
    /**
     * Takes only the first snapshot; a read error becomes empty preferences, so failed and missing
     * reads return the same fallback.
     */
    suspend fun getString(dataStore: DataStore<Preferences>, key: String): String =
        dataStore.data
            .catch { emit(emptyPreferences()) }
            .map { preferences ->
                preferences[stringPreferencesKey(key)] ?: an_2.a(11436)
            }
            .first()

    /**
     * Replaces any existing value and suspends until the edit completes.
     */
    suspend fun putString(dataStore: DataStore<Preferences>, key: String, value: String) {
        dataStore.edit { preferences ->
            preferences[stringPreferencesKey(key)] = value
        }
    }
}

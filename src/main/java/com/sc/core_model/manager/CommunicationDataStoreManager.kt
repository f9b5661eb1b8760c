/*
 * Keeps communication preferences in one store made by EncryptedDataStoreManager: an agreed terms
 * version, a set of consented customer ids, and an rmReconnectCountKey entry that is only ever
 * cleared here. Writes are suspend edits, and reads map dataStore.data into Flows.
 */
package com.sc.core_model.manager

import androidx.datastore.preferences.core.edit
import crypto.StringDecryptor
import app.shell.EncryptedDataStoreManager
import app.di4.KoinAware
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class CommunicationDataStoreManager(
    encryptedDataStoreManager: EncryptedDataStoreManager
) : KoinAware {

    val dataStore =
        encryptedDataStoreManager.createDataStore(StringDecryptor.a(11504))

    /**
     * Removes just this key; other entries stay, and an absent key leaves the store unchanged.
     */
    suspend fun clearRmReconnectCountData() {
        dataStore.edit { preferences ->
            preferences.remove(rmReconnectCountKey)
        }
    }


    suspend fun saveAgreedTnCVersion(version: String) {
        dataStore.edit {
            it[agreedTnCVersionKey] = version
        }
    }

    /**
     * Falls back to the value from StringDecryptor.a(29977) when nothing is saved, so this Flow
     * never emits null.
     */
    fun getAgreedTnCVersion(): Flow<String> = dataStore.data.map {
        it[agreedTnCVersionKey] ?: StringDecryptor.a(29977)
    }

    /**
     * Overwrites the stored set rather than merging with it.
     */
    suspend fun saveListOfConsentedCustomerId(setOfCustomerIds: Set<String>) {
        dataStore.edit {
            it[consentedCustomerIdsKey] = setOfCustomerIds
        }
    }

    /**
     * Emits null until a set has been saved.
     */
    fun getListOfConsentedCustomerId(): Flow<Set<String>?> = dataStore.data.map {
        it[consentedCustomerIdsKey]
    }

    companion object {
        private val agreedTnCVersionKey = stringPreferencesKey(StringDecryptor.a(11500))
        private val consentedCustomerIdsKey =
            stringSetPreferencesKey(StringDecryptor.a(11501))

        private val rmReconnectCountKey = stringPreferencesKey(StringDecryptor.a(11502))
    }
}

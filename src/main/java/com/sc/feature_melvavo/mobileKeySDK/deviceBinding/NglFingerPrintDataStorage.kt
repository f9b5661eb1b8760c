/*
 * Stores two fingerprint strings, NGL and Digipass NGL, in the user preferences DataStore obtained
 * through Koin. Setters write one key each, and getters return flows that re-emit whenever the
 * store changes.
 */
package com.sc.feature_melvavo.mobileKeySDK.deviceBinding

import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.sc.core_model.manager.UserDataStoreManager
import eqwhbtf.an_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

object NglFingerPrintDataStorage : KoinComponent {

    /**
     * Resolved lazily from Koin on first access, so Koin must be started before any getter or
     * setter runs.
     */
    val userDataStoreManager: UserDataStoreManager by inject()

    // Preference keys under which the fingerprints are stored
    val nglFingerprintKey = stringPreferencesKey(an_2.a(29162))
    val digipassNglFingerprintKey = stringPreferencesKey(an_2.a(29163))

    /**
     * A missing key yields the text "null", because toString is applied to the nullable value.
     */
    fun getNGLFingerprint(): Flow<String> =
        userDataStoreManager.primaryDataStore.data.map { preferences ->
            preferences[nglFingerprintKey].toString()
        }

    fun getDigipassNGLFingerprint(): Flow<String> =
        userDataStoreManager.primaryDataStore.data.map { preferences ->
            preferences[digipassNglFingerprintKey].toString()
        }

    /**
     * Suspends until the edit has been written, and leaves other keys unchanged.
     */
    suspend fun setNGLFingerprint(fingerPrint: String) {
        userDataStoreManager.primaryDataStore.edit { preferences ->
            preferences[nglFingerprintKey] = fingerPrint
        }
    }

    suspend fun setDigipassNGLFingerprint(fingerPrint: String) {
        userDataStoreManager.primaryDataStore.edit { preferences ->
            preferences[digipassNglFingerprintKey] = fingerPrint
        }
    }
}

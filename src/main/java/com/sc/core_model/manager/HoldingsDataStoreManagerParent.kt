/*
 * Persists per-account expanded or collapsed state in its own encrypted DataStore, created once
 * when the object is built. Writes are accepted only for sections on an overridable list, which
 * subclasses can narrow or widen.
 */
package com.sc.core_model.manager

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import com.sc.core_model.entities.ProductSection
import crypto.StringLookup
import org.koin.core.component.KoinComponent
import app.shell.EncryptedDataStoreManager

open class HoldingsDataStoreManagerParent(
    encryptedDataStoreManager: EncryptedDataStoreManager
) : KoinComponent {
    val dataStore: DataStore<Preferences>

    // -------------------------------------------------------------------------
    // Allowlist
    // -------------------------------------------------------------------------
    open val sections = listOf(
        ProductSection.INVESTMENTS,
        ProductSection.ACCOUNTS,
        ProductSection.CARDS,
        ProductSection.LOANS,
        ProductSection.INSURANCES
    )

    init {
        dataStore = encryptedDataStoreManager.createDataStore(StringLookup.lookup(10389))
    }

    suspend fun saveAccountExpanded(section: ProductSection, accountId: String, isExpanded: Boolean) {
        // MPFS is always accepted on top of sections, and other sections are dropped without
        // error. The key joins section name and account id, so LOANS with account 123 is stored
        // under LOANS123.
        if (section in sections + ProductSection.MPFS) {
            dataStore.edit { prefs ->
                prefs[booleanPreferencesKey(section.name + accountId)] = isExpanded
            }
        }
    }

    /** The flag saveAccountExpanded stored for the section (same key); null when none is stored. */
    fun getAccountExpanded(accountId: String, section: ProductSection): Flow<Boolean?> =
        dataStore.data.map { prefs -> prefs[booleanPreferencesKey(section.name + accountId)] }
}

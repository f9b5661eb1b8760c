/*
 * Keeps the selected portfolio and tab in the user's primary preferences DataStore and removes
 * them again, exposing the keys through the companion so the collectors in this package read the
 * same entries. Every save or clear is a suspend edit, which writes its changes as one
 * transaction.
 */
package com.sc.core_model.manager

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import crypto.StringLookup
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import org.koin.core.component.KoinComponent

class WealthDataStoreManager(
    private val userDataStoreManager: UserDataStoreManager
) : KoinComponent {

    fun getSelectedPortfolio(): Flow<String> = flow {
        userDataStoreManager.primaryDataStore.data.collect(SelectedPortfolioCollector<String>(this))
    }

    fun getSelectedTab(): Flow<String> = flow {
        userDataStoreManager.primaryDataStore.data.collect(SelectedTabCollector<String>(this))
    }

    suspend fun clearSelectedPortfolio() {
        userDataStoreManager.primaryDataStore.edit { prefs ->
            prefs.remove(selectedPortfolioKey)
        }
    }

    /**
     * Runs two separate edits, so each commits on its own; if the second fails, the portfolio,
     * loaded flag and tab stay removed while the refresh flag remains.
     */
    suspend fun clearWealthDataStore() {
        userDataStoreManager.primaryDataStore.edit { prefs ->
            prefs.remove(selectedPortfolioKey)
            prefs.remove(dataLoadedFlag)
            prefs.remove(selectedTabKey)
        }

        userDataStoreManager.primaryDataStore.edit { writablePrefs ->
            writablePrefs.remove(refreshRequired)
        }
    }

    suspend fun saveSelectedPortfolio(portfolio: String) {
        userDataStoreManager.primaryDataStore.edit { prefs ->
            prefs[selectedPortfolioKey] = portfolio
        }
    }

    suspend fun saveSelectedTab(tab: String) {
        userDataStoreManager.primaryDataStore.edit { prefs ->
            prefs[selectedTabKey] = tab
        }
    }

    companion object {
        /**
         * These key objects are shared with SelectedPortfolioCollector and SelectedTabCollector,
         * so renaming one changes what those collectors find.
         */
        val selectedPortfolioKey = stringPreferencesKey(StringLookup.lookup(35026))
        val dataLoadedFlag = booleanPreferencesKey(StringLookup.lookup(35027))
        val selectedTabKey = stringPreferencesKey(StringLookup.lookup(35028))
        val refreshRequired = booleanPreferencesKey(StringLookup.lookup(35029))
    }
}

/*
 * Keeps notification-inbox settings as typed preference entries in an encrypted DataStore, with
 * one key per setting. Each getter returns a Flow that maps every new Preferences snapshot to one
 * entry, and it gives null until that entry is first written. Each setter is a suspend function
 * that writes one key in a single atomic edit, so collectors of the matching Flow see the new
 * value. clearAll removes every entry and sends all getters back to null.
 */
package com.sc.core_model.manager

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import app.shell.EncryptedDataStoreManager
import crypto.StringLookup
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class NotificationInboxDataStoreManager(encryptedDataStoreManager: EncryptedDataStoreManager) {

    /**
     * Each key is built once per class load from a StringLookup index, and a saved value can be
     * found again only under the same name and type.
     */
    companion object {
        private val isShownNotificationPreferencePageKey = booleanPreferencesKey(StringLookup.decrypt(295))
        private val inboxEnabledKey = booleanPreferencesKey(StringLookup.decrypt(296))
        private val bankingAlertFeatureEnabledKey = booleanPreferencesKey(StringLookup.decrypt(297))
        private val marketingAlertFeatureEnabledKey = booleanPreferencesKey(StringLookup.decrypt(298))
        private val notificationPermissionRequestedKey = booleanPreferencesKey(StringLookup.decrypt(299))
        private val skipPreferencePageCountKey = intPreferencesKey(StringLookup.decrypt(300))
        private val needShowSettingsOrDisabledDialogKey = booleanPreferencesKey(StringLookup.decrypt(301))
    }

    /**
     * The store is created when the object is built, and every method below reads or writes this
     * one instance.
     */
    val dataStore: DataStore<Preferences> = encryptedDataStoreManager.createDataStore(StringLookup.decrypt(303))

    /**
     * The store's data emits a snapshot after any edit, so this Flow can repeat the same value
     * when other keys change.
     */
    fun isBankingAlertFeatureEnabled(): Flow<Boolean?> =
        dataStore.data.map { it[bankingAlertFeatureEnabledKey] }

    fun isInboxEnabled(): Flow<Boolean?> =
        dataStore.data.map { it[inboxEnabledKey] }

    fun isMarketingAlertFeatureEnabled(): Flow<Boolean?> =
        dataStore.data.map { it[marketingAlertFeatureEnabledKey] }

    fun isNotificationPermissionRequested(): Flow<Boolean?> =
        dataStore.data.map { it[notificationPermissionRequestedKey] }

    fun isShownNotificationPreferencePage(): Flow<Boolean?> =
        dataStore.data.map { it[isShownNotificationPreferencePageKey] }

    fun needShowSettingsOrDisabledDialog(): Flow<Boolean?> =
        dataStore.data.map { it[needShowSettingsOrDisabledDialogKey] }

    /**
     * A null result means the count was never stored, which callers can tell apart from a stored
     * zero.
     */
    fun getSkipPreferencePageCount(): Flow<Int?> =
        dataStore.data.map { it[skipPreferencePageCountKey] }

    suspend fun changeIsShownNotificationPreferencePage(isShownNotificationPreferencePage: Boolean) {
        dataStore.edit {
            it[isShownNotificationPreferencePageKey] = isShownNotificationPreferencePage
        }
    }

    suspend fun changeInboxEnabled(inboxEnabled: Boolean) {
        dataStore.edit {
            it[inboxEnabledKey] = inboxEnabled
        }
    }

    suspend fun changeBankingAlertFeatureEnabled(bankingAlertFeatureEnabled: Boolean) {
        dataStore.edit {
            it[bankingAlertFeatureEnabledKey] = bankingAlertFeatureEnabled
        }
    }

    suspend fun changeMarketingAlertFeatureEnabled(marketingAlertFeatureEnabled: Boolean) {
        dataStore.edit {
            it[marketingAlertFeatureEnabledKey] = marketingAlertFeatureEnabled
        }
    }

    /**
     * Only true is ever written here, so clearAll is the one way to remove the flag.
     */
    suspend fun changeIsNotificationPermissionRequested() {
        dataStore.edit {
            it[notificationPermissionRequestedKey] = true
        }
    }

    /**
     * This always stores false, and only clearAll returns the getter to null.
     */
    suspend fun changeNeedToShowSettingsOrDisabledDialog() {
        dataStore.edit {
            it[needShowSettingsOrDisabledDialogKey] = false
        }
    }

    /**
     * The given value replaces the old one, so any counting up is done by the caller.
     */
    suspend fun setSkipPreferencePageCount(count: Int) {
        dataStore.edit {
            it[skipPreferencePageCountKey] = count
        }
    }

    /**
     * clear drops every entry in this store, not just the seven keys above.
     */
    suspend fun clearAll() {
        dataStore.edit {
            it.clear()
        }
    }
}

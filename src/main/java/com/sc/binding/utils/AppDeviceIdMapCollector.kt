/*
 * Maps each Preferences snapshot to a device id, producing and persisting one when none is stored,
 * then forwards it downstream.
 */
package com.sc.binding.utils

import android.content.Context
import android.provider.Settings
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import crypto.StringLookup
import kotlinx.coroutines.flow.FlowCollector
import java.util.UUID

class AppDeviceIdMapCollector(
    private val downstream: FlowCollector<String>,
    private val manager: BindingDataStoreManager,
    private val context: Context
) : FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) {
        // When the key is missing, the Settings.Secure lookup is tried first. If it throws or
        // returns null, a random UUID is used instead, and whichever value wins is
        // written back to the store before it is emitted.
        val deviceId = value[BindingDataStoreManager.appDeviceIdKey] ?: (kotlin.runCatching {
            Settings.Secure.getString(context.contentResolver, StringLookup.get(39923))
        }.getOrNull() ?: UUID.randomUUID().toString()).also { id ->
            manager.dataStore.edit { preferences ->
                preferences[BindingDataStoreManager.appDeviceIdKey] = id
            }
        }
        downstream.emit(deviceId)
    }
}

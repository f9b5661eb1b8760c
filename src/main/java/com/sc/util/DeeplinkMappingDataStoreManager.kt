/*
 * Holds one DataStore of deeplink mapping entities per manager instance. The store is built
 * eagerly at construction and backed by a file resolved from the given context.
 */
package com.sc.util

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.DataStoreFactory
import app.datastore.files.DataStoreFiles
import com.sc.core_config.domain.entities.DeeplinkMappingEntity
import com.sc.core_config.domain.entities.DeeplinkMappingSerializer
import crypto.StringLookup
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

class DeeplinkMappingDataStoreManager(val context: Context) {

    /**
     * The corruption handler is null, so corrupt data is not recovered here. The store runs its
     * I/O on its own Default-dispatcher scope, which this class never cancels.
     */
    val dataStore: DataStore<DeeplinkMappingEntity> = DataStoreFactory.create(
        serializer = DeeplinkMappingSerializer(),
        corruptionHandler = null,
        migrations = emptyList(),
        scope = CoroutineScope(Dispatchers.Default + SupervisorJob())
    ) { DataStoreFiles.getDataStoreFile(context, StringLookup.lookup(249)) }

    /**
     * Replaces the stored mapping with the one just fetched.
     */
    suspend fun updateDeeplinkMapping(mapping: DeeplinkMappingEntity) {
        dataStore.updateData { mapping }
    }

    companion object
}

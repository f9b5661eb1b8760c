/*
 * Wraps DataStoreFactory to build a single-process preferences store from a serializer producer
 * and a file producer.
 */
package com.sc.core_authentication.util

import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStoreFactory
import androidx.datastore.core.Serializer
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * Create EncryptedDataStore
 */
fun createEncryptedDataStore(
    serializerProducer: () -> Serializer<Preferences>,
    produceFile: () -> File
): DataStore<Preferences> {
    val migrations: List<DataMigration<Preferences>> = listOf()
    // Each call gets its own IO scope. SupervisorJob keeps one failed child from cancelling the
    // store's scope.
    val scope: CoroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    // The serializer is produced right away, while the file producer runs only when the store
    // first needs its file.
    return DataStoreFactory.create(
        serializer = serializerProducer(),
        migrations = migrations,
        scope = scope,
        produceFile = { produceFile() }
    )
}

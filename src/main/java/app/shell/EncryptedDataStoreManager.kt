/*
 * Creates a single-process DataStore for a given name, for use as encrypted storage.
 */
package app.shell

import androidx.datastore.core.SingleProcessDataStore

interface EncryptedDataStoreManager {
    fun createDataStore(name: String): SingleProcessDataStore<Any?>
}

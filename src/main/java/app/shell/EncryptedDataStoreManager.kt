/*
 * Creates a preferences DataStore for a given name, for use as encrypted storage.
 */
package app.shell

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

interface EncryptedDataStoreManager {
    fun createDataStore(name: String): DataStore<Preferences>
}

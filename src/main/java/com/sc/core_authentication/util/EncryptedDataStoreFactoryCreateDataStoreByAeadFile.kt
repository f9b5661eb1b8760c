/*
 * Resolves the on-disk file for a preferences DataStore with the given name under the factory's
 * context; it does not create the store.
 */
package com.sc.core_authentication.util

import androidx.datastore.preferences.preferencesDataStoreFile
import java.io.File

internal class EncryptedDataStoreFactoryCreateDataStoreByAeadFile(
    private val factory: EncryptedDataStoreFactory,
    private val name: String
) {
    operator fun invoke(): File {
        return factory.context.preferencesDataStoreFile(name)
    }
}

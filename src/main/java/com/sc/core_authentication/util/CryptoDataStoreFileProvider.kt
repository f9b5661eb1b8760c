/*
 * Each call resolves the preferences DataStore file for the given name under the crypto context's
 * Android context, so it can serve as a produceFile lambda.
 */
package com.sc.core_authentication.util

import androidx.datastore.preferences.preferencesDataStoreFile
import app.ui.CryptoContext
import java.io.File

internal class CryptoDataStoreFileProvider(
    private val cryptoContext: CryptoContext, private val name: String
) : () -> File {
    override fun invoke(): File {
        return cryptoContext.context.preferencesDataStoreFile(name)
    }
}

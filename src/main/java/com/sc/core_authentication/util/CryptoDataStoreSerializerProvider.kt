/*
 * Each call builds a new CryptoSerializer over the crypto context's cryptoUtil cipher, giving
 * DataStore an encrypting Preferences serializer.
 */
package com.sc.core_authentication.util

import androidx.datastore.core.Serializer
import androidx.datastore.preferences.core.Preferences
import app.ui.CryptoContext

internal class CryptoDataStoreSerializerProvider(
    private val cryptoContext: CryptoContext
) : () -> Serializer<Preferences> {
    override fun invoke(): Serializer<Preferences> {
        return CryptoSerializer(cryptoContext.cryptoUtil)
    }
}

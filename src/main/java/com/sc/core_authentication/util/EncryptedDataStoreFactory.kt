/*
 * Decides which encrypted backing store a preferences DataStore uses. createDataStore checks its
 * cases in order: data already in the crypto store, then first launch, then the Aead store. The
 * first two cases, and any failure to build the Aead store, end with a crypto-backed store. A
 * first launch or an Aead failure runs migrateToCrypto first. Each check blocks the caller with
 * runBlocking. Every branch passes a serializer producer and a file producer to
 * createEncryptedDataStore.
 */
package com.sc.core_authentication.util

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import crypto.StringLookup
import app.shell.EncryptedDataStoreManager
import kotlinx.coroutines.runBlocking
import app.ui.CryptoContext
import com.sc.retail.logger.Logger

/**
 * Factory for EncryptedDataStore, falling back to the crypto store when the Aead store cannot be created
 */
class EncryptedDataStoreFactory(
    internal val context: Context,
    private val cryptoContext: CryptoContext
) : EncryptedDataStoreManager {

    internal val encryptedFlagKey: Preferences.Key<Boolean> =
        booleanPreferencesKey(StringLookup.decrypt(19721))

    override fun createDataStore(name: String): DataStore<Preferences> {
        return when {
            // Case 1: data is already kept in the crypto store
            runBlocking { EncryptedDataStoreFactoryCheckIsCryptoEncrypted(this@EncryptedDataStoreFactory)() } -> {
                Logger.d(StringLookup.decrypt(19722))
                createEncryptedDataStore(
                    CryptoDataStoreSerializerProvider(cryptoContext),
                    CryptoDataStoreFileProvider(cryptoContext, name)
                )
            }

            // Case 2: first launch
            runBlocking { EncryptedDataStoreFactoryCheckIsFirstLaunch(this@EncryptedDataStoreFactory)() } -> {
                Logger.d(StringLookup.decrypt(19723))
                // Migrating before the store is built lets later launches take the first case.
                runBlocking { EncryptedDataStoreFactoryCreateDataStoreByCrypto(this@EncryptedDataStoreFactory)() }
                createEncryptedDataStore(
                    CryptoDataStoreSerializerProvider(cryptoContext),
                    CryptoDataStoreFileProvider(cryptoContext, name)
                )
            }

            // Case 3: open the Aead store
            else -> {
                // Only failures thrown while building the store are caught here. The serializer is
                // built eagerly, but DataStore reads the file later, on first access.
                try {
                    // Try Aead first
                    Logger.d(StringLookup.decrypt(19724))
                    createEncryptedDataStore(
                        serializerProducer = { EncryptedDataStoreFactoryCreateDataStoreByAead(this)() },
                        produceFile = { EncryptedDataStoreFactoryCreateDataStoreByAeadFile(this, name)() }
                    )
                } catch (e: Exception) {
                    // Fall back to crypto
                    Logger.d(StringLookup.decrypt(19725))
                    // After an Aead failure, data is moved to the crypto store, which then backs
                    // this name.
                    runBlocking { EncryptedDataStoreFactoryCreateDataStoreByCrypto(this@EncryptedDataStoreFactory)() }
                    createEncryptedDataStore(
                        CryptoDataStoreSerializerProvider(cryptoContext),
                        CryptoDataStoreFileProvider(cryptoContext, name)
                    )
                }
            }
        }
    }
}

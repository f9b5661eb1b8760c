/*
 * Builds a Preferences DataStore whose file bytes pass through CryptoSerializer, so data is
 * encrypted with the given KeystoreCipher on each write and decrypted on each read. Its file path
 * comes from EncryptedFileProducer, which checks the file's extension before DataStore uses it.
 */
package com.sc.binding.utils.secure

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.DataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStoreFile
import crypto.StringLookup
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import app.crypto3.KeystoreCipher

/**
 * Assists in setting up Preferences DataStore, where the underlying storage is encrypted
 */
@OptIn(ExperimentalStdlibApi::class)
class CryptoDataStoreManager(private val context: Context, private val cryptoConfig: KeystoreCipher) {

	fun createDataStore(): DataStore<Preferences> {
		// Each call creates a new DataStore with its own IO scope, and the SupervisorJob keeps one
		// failing child from cancelling that scope.
		return DataStoreFactory.create(
			serializer = CryptoSerializer(cryptoConfig),
			corruptionHandler = null,
			migrations = emptyList(),
			scope = CoroutineScope(Dispatchers.IO + SupervisorJob()),
			produceFile = EncryptedFileProducer( {
				context.preferencesDataStoreFile(StringLookup.lookup(23513))
			})
		)
	}
}

/*
 * Creates the EncryptedStorage singleton from the Android Context and an AesKeystoreCipher. Both
 * of these must be registered by another loaded module.
 */
package com.sc.feature_melvavo.di

import di.params.a_2
import android.content.Context
import crypto2.AesKeystoreCipher
import encryption.EncryptedStorage
import org.koin.core.scope.Scope

object EncryptedStorageFactory : (Scope, a_2) -> EncryptedStorage {
    override operator fun invoke(scope: Scope, params: a_2): EncryptedStorage = EncryptedStorage(
        scope.get<Context>(),
        scope.get<AesKeystoreCipher>()
    )
}

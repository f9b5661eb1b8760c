/*
 * Creates the EncryptedStorage singleton from the Android Context and an AesKeystoreCipher. Both
 * of these must be registered by another loaded module.
 */
package com.sc.feature_melvavo.di

import org.koin.core.parameter.ParametersHolder
import android.content.Context
import crypto2.AesKeystoreCipher
import encryption.EncryptedStorage
import org.koin.core.scope.Scope

object EncryptedStorageFactory : (Scope, ParametersHolder) -> EncryptedStorage {
    override operator fun invoke(scope: Scope, params: ParametersHolder): EncryptedStorage = EncryptedStorage(
        scope.get<Context>(),
        scope.get<AesKeystoreCipher>()
    )
}

/*
 * Adapts the app's SecureStorageManager to the SecureStorage interface. This single adapter
 * instance is what the OTP countdown, offers query and authorization use case receive.
 */
package com.sc.feature_melvavo.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.securestorage.SecureStorageAdapter
import app.securestorage.SecureStorageManager
import storage.SecureStorage

object SecureStorageFactory : (Scope, ParametersHolder) -> SecureStorage {
    override operator fun invoke(scope: Scope, params: ParametersHolder): SecureStorage = SecureStorageAdapter(
        scope.get<SecureStorageManager>()
    )
}

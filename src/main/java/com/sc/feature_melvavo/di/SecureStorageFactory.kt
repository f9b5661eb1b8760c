/*
 * Adapts the app's SecureStorageManager to the SecureStorage interface. This single adapter
 * instance is what the OTP countdown, offers query and authorization use case receive.
 */
package com.sc.feature_melvavo.di

import di.params.a_2
import org.koin.core.scope.Scope
import app.securestorage.SecureStorageAdapter
import app.securestorage.SecureStorageManager
import security.SecureStorage

object SecureStorageFactory : (Scope, a_2) -> SecureStorage {
    override operator fun invoke(scope: Scope, params: a_2): SecureStorage = SecureStorageAdapter(
        scope.get<SecureStorageManager>()
    )
}

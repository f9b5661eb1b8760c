/*
 * Koin factory that builds a SecureStorageManager whose alias is the device fingerprint read under
 * the primary fingerprint key, or a looked-up string when that fingerprint is null; context, key
 * store and config all come from the scope.
 */
package com.sc.feature_melvavo.di

import org.koin.core.parameter.ParametersHolder
import app.securestorage.SecureStorageManager
import com.sc.feature_melvavo.mobileKeySDK.deviceBinding.DeviceBindingUtils
import crypto.StringLookup
import org.koin.core.scope.Scope

object SecureStorageManagerDefinition : (Scope, ParametersHolder) -> SecureStorageManager {
    override operator fun invoke(scope: Scope, params: ParametersHolder): SecureStorageManager {
        // Get device fingerprint for secure storage key
        val primaryKey = DeviceBindingUtils.getDeviceFingerprint(
            scope.get(), DeviceBindingUtils.primaryFingerprintKey
        ) ?: StringLookup.get(1316)

        // Result is not used
        DeviceBindingUtils.getDeviceFingerprint(
            scope.get(), DeviceBindingUtils.secondaryFingerprintKey
        )

        // Each scope.get() call is resolved by the type of the constructor parameter it fills.
        return SecureStorageManager(
            context = scope.get(),
            alias = primaryKey,
            firebaseManager = scope.get(),
            commonConfigProvider = scope.get(),
        )
    }
}

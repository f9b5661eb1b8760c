/*
 * Constructs the mobile-key client from a device fingerprint plus three collaborators. Kotlin
 * infers their types from the MobileKeyClient constructor.
 */
package com.sc.feature_melvavo.di

import org.koin.core.parameter.ParametersHolder
import com.sc.feature_melvavo.mobileKeySDK.MobileKeyClient
import com.sc.feature_melvavo.mobileKeySDK.deviceBinding.DeviceBindingUtils
import eqwhbtf.an_2
import org.koin.core.scope.Scope

object MobileKeyClientFactory : (Scope, ParametersHolder) -> MobileKeyClient {
    override operator fun invoke(scope: Scope, params: ParametersHolder): MobileKeyClient = MobileKeyClient(
        // falls back to a fixed value when no device fingerprint is available
        DeviceBindingUtils.getDeviceFingerprint(scope.get(), DeviceBindingUtils.primaryFingerprintKey) ?: an_2.a(18135),
        scope.get(),
        scope.get(),
        scope.get()
    )
}

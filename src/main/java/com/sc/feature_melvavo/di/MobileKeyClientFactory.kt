/*
 * Constructs the mobile-key client from a device fingerprint plus three collaborators. Kotlin
 * infers their types from the MobileKeyClient constructor.
 */
package com.sc.feature_melvavo.di

import di.params.a_2
import com.sc.feature_melvavo.mobileKeySDK.MobileKeyClient
import com.sc.feature_melvavo.mobileKeySDK.deviceBinding.DeviceBindingUtils
import eqwhbtf.an_2
import org.koin.core.scope.Scope

object MobileKeyClientFactory : (Scope, a_2) -> MobileKeyClient {
    override operator fun invoke(scope: Scope, params: a_2): MobileKeyClient = MobileKeyClient(
        // falls back to a fixed value when no device fingerprint is available
        DeviceBindingUtils.getDeviceFingerprint(scope.get(), DeviceBindingUtils.primaryFingerPrintKey) ?: an_2.a(18135),
        scope.get(),
        scope.get(),
        scope.get()
    )
}

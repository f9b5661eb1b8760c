/*
 * What MobileKeyReRegistrationUseCase.checkReRegistration decides for the current device.
 */
package com.sc.feature_melvavo.domain.usecases

enum class DeviceReRegistrationState {
    ReInstall,
    ReRegistrationWithNotNow,
    STGenericError,
}

/*
 * Where a device binding of the onboarding journey is started from (OnBoardingViewModel
 * .startDeviceBinding): the login step's link on a journey opened by a deep link of the resume
 * type. Each entry point names the DeviceBindingType its BindingResult.DeviceBinding carries.
 */
package com.sc.feature_authentication.ui.onboarding

enum class DeviceBindingEntryPoint(val type: DeviceBindingType) {
    OnBoardingDeeplinkWithResumeType(DeviceBindingType.RESUME)
}

/*
 * Kind of device binding a BindingResult.DeviceBinding carries; the landing sends a RESUME binding
 * to its fixed route instead of the next screen.
 */
package com.sc.feature_authentication.ui.onboarding

enum class DeviceBindingType {
    RESUME
}

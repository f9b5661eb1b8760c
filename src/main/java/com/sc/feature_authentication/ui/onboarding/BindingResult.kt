package com.sc.feature_authentication.ui.onboarding

import com.sc.binding.entity.BindingErrorEntity
import com.sc.core_utils.NoCoverageGenerated

/**
 * Results of the device-binding flow emitted by [OnBoardingViewModel].
 */
@NoCoverageGenerated
internal sealed class BindingResult {
    /**
     * Device binding of the given kind.
     *
     * @param type The [DeviceBindingType] to bind with.
     */
    data class DeviceBinding(val type: DeviceBindingType) : BindingResult()

    object Pending : BindingResult()

    object Success : BindingResult()

    /**
     * Binding failed.
     *
     * @param error Error entity describing the failure.
     */
    data class Failure(val error: BindingErrorEntity) : BindingResult() {
        /** The error under the name the login step reads it by. */
        val entity: BindingErrorEntity get() = error
    }

    object Unknown : BindingResult()
}

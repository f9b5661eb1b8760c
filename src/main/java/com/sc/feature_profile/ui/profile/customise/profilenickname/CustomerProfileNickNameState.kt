/*
 * Immutable snapshot of the nickname screen, holding whether a request is running and which status
 * to show.
 */
package com.sc.feature_profile.ui.profile.customise.profilenickname

import com.sc.core_utils.NoCoverageGenerated

@NoCoverageGenerated
data class CustomerProfileNickNameState(

    val isLoading: Boolean,
    val status: CustomerProfileNickNameStatus,
) {

    companion object {
        /**
         * Named factory matching the constructor, used to build the initial state.
         */
        fun of(
            isLoading: Boolean,
            status: CustomerProfileNickNameStatus,
        ) = CustomerProfileNickNameState(
            isLoading = isLoading,
            status = status,
        )
    }
}

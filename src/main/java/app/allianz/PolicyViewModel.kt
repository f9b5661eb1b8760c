package app.allianz

import androidx.lifecycle.ViewModel
import androidx.lifecycle.a0_2

open class PolicyViewModel(
    private val policyUseCase: PolicyUseCase
) : ViewModel() {

    val consentSuccess: a0_2<Boolean> =
        a0_2(false)
    val consentFailure: a0_2<Boolean> =
        a0_2(false)

    val consentError: a0_2<Boolean> =
        a0_2(false)

    val consentPending: a0_2<Boolean> =
        a0_2(false)

}

package app.allianz

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData

open class PolicyViewModel(
    private val policyUseCase: PolicyUseCase
) : ViewModel() {

    val consentSuccess: MutableLiveData<Boolean> =
        MutableLiveData(false)
    val consentFailure: MutableLiveData<Boolean> =
        MutableLiveData(false)

    val consentError: MutableLiveData<Boolean> =
        MutableLiveData(false)

    val consentPending: MutableLiveData<Boolean> =
        MutableLiveData(false)

}

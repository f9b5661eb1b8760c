/*
 * Holds consent state as four boolean LiveData flags, all starting false, plus the latest
 * insurances outcome, which starts null.
 */
package app.allianz

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import app.network.response.Outcome
import com.sc.core_model.entities.InsurancesEntity

open class PolicyViewModel(
    val policyUseCase: PolicyUseCase
) : ViewModel() {

    val consentSuccess: MutableLiveData<Boolean> =
        MutableLiveData(false)
    val consentFailure: MutableLiveData<Boolean> =
        MutableLiveData(false)

    val consentError: MutableLiveData<Boolean> =
        MutableLiveData(false)

    val consentPending: MutableLiveData<Boolean> =
        MutableLiveData(false)

    /** The insurances a successful policy match brings (AllianzDialogsController hands them here). */
    val insurances: MutableLiveData<Outcome<InsurancesEntity>?> = MutableLiveData(null)

    /**
     * Assigns with setValue, so unlike the flags' postValue calls it must run on the main thread,
     * and observers get the new outcome, null included, at once.
     */
    fun updateInsurances(insurancesResponse: Outcome<InsurancesEntity>?) {
        insurances.value = insurancesResponse
    }
}

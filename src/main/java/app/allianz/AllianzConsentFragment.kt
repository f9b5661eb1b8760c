/*
 * Maps results from consent dialogs onto the four consent flags of a PolicyViewModel.
 * onFragmentResult picks a branch by request key, and every branch that acts posts all four flags,
 * so one flag is true and the rest are false; unknown keys are ignored. Since postValue dispatches
 * later on the main thread, observers may see only the last state posted.
 */
package app.allianz

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import com.sc.connectivity.authentication.AuthenticationRequiredFragment

open class AllianzConsentFragment : AuthenticationRequiredFragment(), FragmentResultListener {
    private lateinit var allianzViewModel: PolicyViewModel

    /**
     * Marks the consent as errored by setting the error flag alone and clearing the failure,
     * pending and success flags.
     */
    private fun checkAllianzError() {
        allianzViewModel.run {
            consentError.postValue(true)
            consentFailure.postValue(false)
            consentPending.postValue(false)
            consentSuccess.postValue(false)
        }
    }

    override fun onFragmentResult(requestKey: String, result: Bundle) {
        // Read before the key is checked, so every result must hold an Int under buttonIndex, or
        // the cast throws even for keys that ignore it.
        val dialogIndex = result["buttonIndex"] as Int

        when (requestKey) {
            "Allianz-connect-consent-error" -> checkAllianzError()

            "Allianz-connect-consent" -> {
                // Only button index 0 marks the consent as failed; any other index leaves all four
                // flags unchanged.
                if (dialogIndex == 0) {
                    allianzViewModel.run {
                        consentError.postValue(false)
                        consentFailure.postValue(true)
                        consentPending.postValue(false)
                        consentSuccess.postValue(false)
                    }
                }
            }

            "Allianz-connect-consent-failed" -> {
                allianzViewModel.run {
                    consentError.postValue(false)
                    consentFailure.postValue(true)
                    consentPending.postValue(false)
                    consentSuccess.postValue(false)
                }
            }

            "Allianz-connect-consent-success" -> {
                allianzViewModel.run {
                    consentError.postValue(false)
                    consentFailure.postValue(false)
                    consentPending.postValue(false)
                    consentSuccess.postValue(true)
                }
            }
        }
    }

    companion object
}

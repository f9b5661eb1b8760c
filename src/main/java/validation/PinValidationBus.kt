/*
 * Shared channel for PIN validation outcomes: the out-of-band actions post to results and the PIN
 * screens observe it.
 */
package validation

import androidx.lifecycle.MutableLiveData
import com.sc.feature_melvavo.ui.pin.PinValidationResult

object PinValidationBus {
    val results = MutableLiveData(PinValidationResult.NONE)
}

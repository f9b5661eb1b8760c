/*
 * Holds two optional string navigation arguments and rebuilds them from a Bundle. fromBundle reads
 * each key only if the key is present and otherwise leaves the value null.
 */
package app.helpservice

import android.os.Bundle
import androidx.compose.runtime.internal.StabilityInferred
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

@StabilityInferred(parameters = 0)
data class HelpAndServiceWebFragmentArgs(
    val actionName: String? = null,
    val cardNumber: String? = null
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): HelpAndServiceWebFragmentArgs {
            // The bundle's class loader is set to this class's own loader before any value is
            // read.
            bundle.classLoader = HelpAndServiceWebFragmentArgs::class.java.classLoader
            val _actionName : String?
            if (bundle.containsKey("actionName")) {
                _actionName = bundle.getString("actionName")
            } else {
                _actionName = null
            }
            val _cardNumber : String?
            if (bundle.containsKey("cardNumber")) {
                _cardNumber = bundle.getString("cardNumber")
            } else {
                _cardNumber = null
            }
            return HelpAndServiceWebFragmentArgs(_actionName, _cardNumber)
        }
    }
}

/*
 * Navigation arguments for a debit card web screen, read from a Bundle by fromBundle. Each key is
 * optional and falls back to an empty string when it is absent. A key that is present but holds a
 * null value throws IllegalArgumentException instead.
 */
package debitcard.args

import android.os.Bundle
import androidx.navigation.NavArgs

data class RequestDebitCardWebFragmentArgs(val urlTemplate: String = "", val accountNumber: String = ""):NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RequestDebitCardWebFragmentArgs {
            bundle.classLoader = RequestDebitCardWebFragmentArgs::class.java.classLoader
            var urlTemplateVal: String
            // A missing urlTemplate becomes "", while a present but null one is rejected rather
            // than defaulted; accountNumber follows the same rule.
            if (bundle.containsKey("urlTemplate")) {
                urlTemplateVal = bundle.getString("urlTemplate") ?: throw IllegalArgumentException("Argument \"urlTemplate\" is marked as non-null but was passed a null value.")
            } else {
                urlTemplateVal = ""
            }
            var accountNumberVal: String
            if (bundle.containsKey("accountNumber")) {
                accountNumberVal = bundle.getString("accountNumber") ?: throw IllegalArgumentException("Argument \"accountNumber\" is marked as non-null but was passed a null value.")
            } else {
                accountNumberVal = ""
            }
            return RequestDebitCardWebFragmentArgs(urlTemplateVal, accountNumberVal)
        }
    }
}

/*
 * Rebuilds navigation arguments from a Bundle: a card number and URL parameters, both as non-null
 * strings. fromBundle reads each key in turn and passes both values to the data class constructor.
 */
package app.args

import android.os.Bundle
import androidx.navigation.NavArgs

data class CreditCardOffersWebFragmentArgs(
    val creditCardNumber:String = "",
    val urlParams: String = ""
) : NavArgs { companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): app.args.CreditCardOffersWebFragmentArgs {
            bundle.classLoader = CreditCardOffersWebFragmentArgs::class.java.classLoader
            val __creditCardNumber : String
            if (bundle.containsKey("creditCardNumber")) {
                // A key that is present but holds null throws IllegalArgumentException, while an
                // absent key falls back to the empty default below.
                __creditCardNumber = bundle.getString("creditCardNumber") ?: throw IllegalArgumentException("Argument \"creditCardNumber\" is marked as non-null but was passed a null value.")
            } else {
                __creditCardNumber = ""
            }
            val __urlParams : String
            if (bundle.containsKey("urlParams")) {
                __urlParams = bundle.getString("urlParams") ?: throw IllegalArgumentException("Argument \"urlParams\" is marked as non-null but was passed a null value.")
            } else {
                __urlParams = ""
            }
            return app.args.CreditCardOffersWebFragmentArgs(__creditCardNumber, __urlParams)

        }
    }
}

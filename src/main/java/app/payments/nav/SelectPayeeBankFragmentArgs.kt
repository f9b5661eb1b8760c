/*
 * Reads the bank-selection screen's argument back out of a Bundle. This is the counterpart of the
 * Bundle built by the add-local-payee navigation action under the same selectedBank key.
 */
package app.payments.nav

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import kotlin.jvm.JvmStatic

data class SelectPayeeBankFragmentArgs(
    val selectedBank: com.sc.feature_payments.domain.entities.Bank? = null
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SelectPayeeBankFragmentArgs {
            // Setting the class loader first lets the Bundle rebuild Bank objects from the app's
            // own classes when it unparcels them.
            bundle.classLoader = SelectPayeeBankFragmentArgs::class.java.classLoader
            return SelectPayeeBankFragmentArgs(
                selectedBank = if (bundle.containsKey("selectedBank")) {
                    // The Parcelable and Serializable branches read the value the same way and
                    // cast it to Bank. A Bank type implementing neither throws
                    // UnsupportedOperationException whenever the key is present.
                    when {
                        Parcelable::class.java.isAssignableFrom(com.sc.feature_payments.domain.entities.Bank::class.java) ->
                            bundle.get("selectedBank") as com.sc.feature_payments.domain.entities.Bank?
                        Serializable::class.java.isAssignableFrom(com.sc.feature_payments.domain.entities.Bank::class.java) ->
                            bundle.get("selectedBank") as com.sc.feature_payments.domain.entities.Bank?
                        else -> throw UnsupportedOperationException(com.sc.feature_payments.domain.entities.Bank::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum.")
                    }
                } else {
                    // A missing key gives null, matching the constructor default.
                    null
                }
            )
        }
    }
}

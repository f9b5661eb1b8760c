/*
 * Holds three string navigation arguments for a fragment and rebuilds them from a Bundle through
 * fromBundle. Each argument defaults to an empty string, both in the constructor and when its key
 * is missing from the bundle.
 */
package app.card

import android.os.Bundle
import androidx.compose.runtime.internal.StabilityInferred
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

@StabilityInferred(parameters = 0)
data class ActivateDebitCardWebFragmentArgs(
    val urlTemplate: String = "",
    val cardNum: String = "",
    val cardSeq: String = ""
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ActivateDebitCardWebFragmentArgs {
            // Sets the bundle's class loader to this class's own loader before any value is read
            // from it.
            bundle.classLoader = ActivateDebitCardWebFragmentArgs::class.java.classLoader
            return ActivateDebitCardWebFragmentArgs(
                if (bundle.containsKey("urlTemplate")) {
                    // A key that is present but mapped to null throws IllegalArgumentException,
                    // while a missing key falls back to "", so a bundle holding urlTemplate=null
                    // fails but an empty bundle succeeds.
                    requireNotNull(bundle.getString("urlTemplate")) {
                        "Argument \"urlTemplate\" is marked as non-null but was passed a null value."
                    }
                } else {
                    ""
                },
                if (bundle.containsKey("cardNum")) {
                    requireNotNull(bundle.getString("cardNum")) {
                        "Argument \"cardNum\" is marked as non-null but was passed a null value."
                    }
                } else {
                    ""
                },
                if (bundle.containsKey("cardSeq")) {
                    requireNotNull(bundle.getString("cardSeq")) {
                        "Argument \"cardSeq\" is marked as non-null but was passed a null value."
                    }
                } else {
                    ""
                }
            )
        }
    }
}

/*
 * Rebuilds the webview screen's four string navigation arguments from a Bundle. A key that is
 * absent becomes an empty string. A key that is present but holds null is rejected.
 */
package app.cs2i.webview

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Every field defaults to an empty string, so a partly filled Bundle still gives a complete
 * instance.
 */
data class Cs2iWebFragmentArgs(
    val journey: String = "",
    val cardno: String = "",
    val mobileEntryPoint: String = "",
    val txn: String = "",
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): Cs2iWebFragmentArgs {
            // Sets the Bundle's class loader to this class's loader before any value is read from
            // it.
            bundle.classLoader = Cs2iWebFragmentArgs::class.java.classLoader
            return Cs2iWebFragmentArgs(
                journey = if (bundle.containsKey("journey")) {
                    // A key mapped to null throws IllegalArgumentException instead of using the
                    // empty default: journey=null fails, while a missing journey gives "".
                    bundle.getString("journey")
                        ?: throw IllegalArgumentException("Argument \"journey\" is marked as non-null but was passed a null value.")
                } else {
                    ""
                },
                cardno = if (bundle.containsKey("cardno")) {
                    bundle.getString("cardno")
                        ?: throw IllegalArgumentException("Argument \"cardno\" is marked as non-null but was passed a null value.")
                } else {
                    ""
                },
                mobileEntryPoint = if (bundle.containsKey("mobileEntryPoint")) {
                    bundle.getString("mobileEntryPoint")
                        ?: throw IllegalArgumentException("Argument \"mobileEntryPoint\" is marked as non-null but was passed a null value.")
                } else {
                    ""
                },
                txn = if (bundle.containsKey("txn")) {
                    bundle.getString("txn")
                        ?: throw IllegalArgumentException("Argument \"txn\" is marked as non-null but was passed a null value.")
                } else {
                    ""
                },
            )
        }
    }
}

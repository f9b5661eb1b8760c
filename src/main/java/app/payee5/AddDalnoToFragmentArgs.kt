/*
 * Carries the add-bill-payee screen's navigation argument and rebuilds it from a bundle.
 */
package app.payee5

import android.os.Bundle
import androidx.navigation.NavArgs

data class AddDalnoToFragmentArgs(
    val showDoneOnSummary: Boolean = false
) : NavArgs {
    companion object {
        @JvmStatic
        
        fun fromBundle(bundle: Bundle): AddDalnoToFragmentArgs {
            // Sets the class loader so any unparcelling uses this module's classes.
            bundle.classLoader = AddDalnoToFragmentArgs::class.java.classLoader
            val __showDoneOnSummary : Boolean
            // An absent key falls back to false, matching the constructor default.
            if (bundle.containsKey("showDoneOnSummary")) {
                __showDoneOnSummary = bundle.getBoolean("showDoneOnSummary")
            } else {
                __showDoneOnSummary = false
            }
            return AddDalnoToFragmentArgs(__showDoneOnSummary)
        }
    }
}

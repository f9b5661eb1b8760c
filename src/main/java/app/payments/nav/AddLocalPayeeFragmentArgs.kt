/*
 * Rebuilds the add-local-payee screen's navigation arguments from a Bundle, with showDoneOnSummary
 * defaulting to false.
 */
package app.payments.nav

import android.os.Bundle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

data class AddLocalPayeeFragmentArgs(
    val showDoneOnSummary: Boolean = false
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AddLocalPayeeFragmentArgs {
            bundle.classLoader = AddLocalPayeeFragmentArgs::class.java.classLoader
            return AddLocalPayeeFragmentArgs(
                showDoneOnSummary = if (bundle.containsKey("showDoneOnSummary")) bundle.getBoolean("showDoneOnSummary") else false
            )
        }
    }
}

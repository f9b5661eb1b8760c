/*
 * The navigation arguments of RequestDebitCardWebFragment (the tree lacked its Safe Args class):
 * the page's URL template and the account number, the two parameters RequestDebitCardDeeplink puts
 * on its link. Each defaults to an empty string when its key is missing from the bundle.
 */
package debitcard.args

import android.os.Bundle
import androidx.navigation.NavArgs

data class DebitCardWebFragmentArgs(
    val urlTemplate: String = "",
    val accountNumber: String = ""
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DebitCardWebFragmentArgs {
            bundle.classLoader = DebitCardWebFragmentArgs::class.java.classLoader
            return DebitCardWebFragmentArgs(read(bundle, "urlTemplate"), read(bundle, "accountNumber"))
        }

        private fun read(bundle: Bundle, key: String): String =
            if (bundle.containsKey(key)) {
                requireNotNull(bundle.getString(key)) {
                    "Argument \"$key\" is marked as non-null but was passed a null value."
                }
            } else {
                ""
            }
    }
}

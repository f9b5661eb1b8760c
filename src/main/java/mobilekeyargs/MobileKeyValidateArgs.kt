/*
 * Navigation arguments of the mobile key validation screen (MobileKeyValidateFragment), as its
 * deep link (deeplink_validation_mobile_key, MobileKeyValidateDestination) gives them: the
 * challenge code, the request details and whether the high-risk check is off, each a string in the
 * link; from is the key under which the screen posts its result, empty when the opener gives none.
 */
package mobilekeyargs

import android.os.Bundle
import androidx.navigation.NavArgs

data class MobileKeyValidateArgs(
    val challengeCode: String = "",
    val requestDetails: String = "",
    val disableHRT: Boolean = false,
    val from: String = "",
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MobileKeyValidateArgs {
            bundle.classLoader = MobileKeyValidateArgs::class.java.classLoader
            return MobileKeyValidateArgs(
                challengeCode = bundle.getString("challengeCode") ?: "",
                requestDetails = bundle.getString("requestDetails") ?: "",
                disableHRT = bundle.get("disableHRT")?.toString().toBoolean(),
                from = bundle.getString("from") ?: "",
            )
        }
    }
}

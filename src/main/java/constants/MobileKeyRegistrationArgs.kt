/*
 * Navigation arguments of MobileKeyRegistrationFragment, read from the destination's bundle under
 * the argument names: the registration state as its enum name (required) and the source screen
 * (may be absent).
 */
package constants

import android.os.Bundle
import androidx.navigation.NavArgs

data class MobileKeyRegistrationArgs(
    val registrationState: String,
    val source: String? = null,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MobileKeyRegistrationArgs {
            bundle.classLoader = MobileKeyRegistrationArgs::class.java.classLoader
            val registrationState = requireNotNull(bundle.getString("registrationState")) {
                "Required argument \"registrationState\" is missing"
            }
            return MobileKeyRegistrationArgs(registrationState, bundle.getString("source"))
        }
    }
}

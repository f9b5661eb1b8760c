/*
 * Navigation arguments of the email OTP dialog: the email address, read from the bundle that
 * ShowEmailOtpFragment builds, under the same key.
 */
package navargs

import android.os.Bundle
import androidx.navigation.NavArgs
import eqwhbtf.an_2

data class EmailOtpArgs(
    val email: String
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EmailOtpArgs {
            bundle.classLoader = EmailOtpArgs::class.java.classLoader
            return EmailOtpArgs(requireNotNull(bundle.getString(an_2.a(45915))))
        }
    }
}

/*
 * Mutable per-attempt login state handed from handler to handler, so credentials and biometric
 * flags can change along the way.
 */
package login

import androidx.fragment.app.Fragment
import com.sc.feature_authentication.ui.login.LoginViewModel

data class LoginContext(
    val loginViewModel: LoginViewModel,
    val fragment: Fragment,
    var username: String?,
    var password: String?,
    var biometricLogin: Boolean,
    var biometricRegister: Boolean
)

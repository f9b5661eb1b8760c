/*
 * Single-method source of string parameters for a given SSO system.
 */
package app.session3

import com.sc.core_model.enum_.SSOSystem
import java.util.HashMap

fun interface SsoParamsProvider {
    fun getParams(ssoSystem: SSOSystem): HashMap<String, String>
}

/*
 * Resolves an environment name. On the switchable branch it reads SWITCH_ENVIRONMENT from the
 * private SC_MOBILE_TEST preferences, returns that value when hasContent accepts it,
 * and otherwise returns PROD.
 */
package app.platform

import android.content.Context
import com.sc.MainApplication
import com.sc.core_utils.hasContent
import java.util.Locale

internal object EnvironmentResolver {

    private const val PROD = "PROD"
    private const val SHARED_PREF_PATH = "SC_MOBILE_TEST"
    private const val SWITCH_ENVIRONMENT_NAME = "SWITCH_ENVIRONMENT"

    fun getEnvironment(): String {
        // Only builds other than production and staging may switch environment
        return if (PROD == PROD.uppercase(Locale.ROOT) || "STAGING" == PROD.uppercase(Locale.ROOT)) {
            PROD
        } else {
            // Reads through MainApplication.instance, so the application object must already
            // exist.
            val pref1 = MainApplication.instance!!.applicationContext.getSharedPreferences(
                SHARED_PREF_PATH, Context.MODE_PRIVATE
            )
            val switchEnvironmentValue = pref1.getString(SWITCH_ENVIRONMENT_NAME, "")
            if (hasContent(switchEnvironmentValue)) {
                switchEnvironmentValue!!
            } else {
                PROD
            }
        }
    }
}

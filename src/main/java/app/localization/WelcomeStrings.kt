/*
 * Supplies the welcome screen's login button text, resolved by a fixed key from the current
 * composition's translations.
 */
package app.localization

import androidx.compose.runtime.Composable
import com.sc.core_config.LocalTranslations
import com.sc.core_utils.NoCoverageGenerated
import kotlin.jvm.JvmStatic

object WelcomeStrings {
    @NoCoverageGenerated
    @Composable
    @JvmStatic
    fun loginButton(): String = LocalTranslations.current.resolve(key = "welcomeScreen.button.login", params = null)
}

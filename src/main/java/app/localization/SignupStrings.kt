/*
 * Supplies the sign-up content text for the welcome screen's mobile view, looked up by a fixed key
 * in the current translations.
 */
package app.localization

import androidx.compose.runtime.Composable
import com.sc.core_config.LocalTranslations
import com.sc.core_utils.NoCoverageGenerated
import kotlin.jvm.JvmStatic

object SignupStrings {
    @NoCoverageGenerated
    @Composable
    @JvmStatic
    fun mobileViewText(): String = LocalTranslations.current.resolve(key = "welcomeScreen.signup.content.mobileView", params = null)
}

/*
 * Supplies the password input's title and label for the create-login screen, each resolved by a
 * fixed key with a null argument map from the current translations.
 */
package app.localization

import androidx.compose.runtime.Composable
import com.sc.core_config.LocalTranslations
import com.sc.core_utils.NoCoverageGenerated
import kotlin.jvm.JvmStatic

object PasswordInputStrings {

    @NoCoverageGenerated
    @Composable
    @JvmStatic
    fun passwordTitle() = LocalTranslations.current.resolve(
        key = "unifiedOnboarding.createLoginScreen.pwd.input.title",
        params = null
    )

    @NoCoverageGenerated
    @Composable
    @JvmStatic
    fun passwordLabel() = LocalTranslations.current.resolve(
        key = "unifiedOnboarding.createLoginScreen.pwd.input.label",
        params = null
    )

}

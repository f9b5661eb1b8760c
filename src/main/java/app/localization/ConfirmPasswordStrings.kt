/*
 * Supplies the confirm-password input label; the return type is inferred from resolve, and the
 * lookup reads translations from the current composition.
 */
package app.localization

import androidx.compose.runtime.Composable
import com.sc.core_config.LocalTranslations
import com.sc.core_utils.NoCoverageGenerated
import kotlin.jvm.JvmStatic

object ConfirmPasswordStrings {

    @NoCoverageGenerated
    @Composable
    @JvmStatic
    fun confirmPasswordLabel() = LocalTranslations.current.resolve(
        key = "unifiedOnboarding.createLoginScreen.pwd.confirm.input.label",
        params = null
    )

}

/*
 * Supplies the change-password text field's placeholder, resolved from the current composition's
 * translations by a fixed key without arguments.
 */
package app.localization

import androidx.compose.runtime.Composable
import com.sc.core_config.LocalTranslations
import com.sc.core_utils.NoCoverageGenerated
import kotlin.jvm.JvmStatic

object ChangePasswordStrings {
    @NoCoverageGenerated
    @Composable
    @JvmStatic
    fun placeholder(): String = LocalTranslations.current.resolve(key = "changePassword.textInput.placeholder", params = null)
}

/*
 * Supplies the title and message shown for a mark icon in a change-password popup, each resolved
 * by its own fixed key from the current translations.
 */
package app.localization

import androidx.compose.runtime.Composable
import com.sc.core_config.LocalTranslations
import com.sc.core_utils.NoCoverageGenerated
import kotlin.jvm.JvmStatic

object ChangePasswordPopupStrings {
    @NoCoverageGenerated
    @Composable
    @JvmStatic
    fun markIconTitle(): String = LocalTranslations.current.resolve(key = "changePassword.popup.markIcon.title", params = null)
    @NoCoverageGenerated
    @Composable
    @JvmStatic
    fun markIconMessage(): String = LocalTranslations.current.resolve(key = "changePassword.popup.markIcon.message", params = null)
}

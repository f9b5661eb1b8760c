/*
 * Supplies the localized body text for a failed soft token confirmation, read from the current
 * composition's translations.
 */
package ui.text

import androidx.compose.runtime.Composable
import com.sc.core_utils.NoCoverageGenerated
import com.sc.ui_components.compose.LocalTranslations

object MelvaVoConfirmationFailureText {
    @Composable
    @NoCoverageGenerated
    @JvmStatic
    fun failureBody(): String {
        return LocalTranslations.current.translate("melvaVo.confirmation.failure.body", null)
    }
}

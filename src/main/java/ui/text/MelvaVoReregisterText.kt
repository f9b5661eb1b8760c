/*
 * Supplies the localized re-register action label for the soft token re-registration dialog, read
 * from the composition's translations.
 */
package ui.text

import androidx.compose.runtime.Composable
import com.sc.core_utils.NoCoverageGenerated
import com.sc.ui_components.compose.LocalTranslations

object MelvaVoReregisterText {
    @Composable
    @NoCoverageGenerated
    @JvmStatic
    fun reRegister(): String {
        return LocalTranslations.current.translate("melvaVo.reregistration.dialog.reRegister", null)
    }
}

/*
 * Supplies the localized forgot-PIN label for soft token PIN verification, looked up in the
 * current composition's translations.
 */
package ui.text

import androidx.compose.runtime.Composable
import com.sc.core_utils.NoCoverageGenerated
import com.sc.ui_components.compose.LocalTranslations

object MelvaVoForgotPinText {
    @Composable
    @NoCoverageGenerated
    @JvmStatic
    fun forgotPin(): String {
        return LocalTranslations.current.translate("melvaVo.pinCode.verify.forgotPin", null)
    }
}

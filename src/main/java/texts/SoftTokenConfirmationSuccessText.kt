/*
 * Supplies the localized header title of a successful soft token confirmation, read from the
 * current composition's translations (the success counterpart of MelvaVoConfirmationFailureText).
 */
package texts

import androidx.compose.runtime.Composable
import com.sc.core_utils.NoCoverageGenerated
import com.sc.ui_components.compose.LocalTranslations

object SoftTokenConfirmationSuccessText {
    @Composable
    @NoCoverageGenerated
    @JvmStatic
    fun headerTitle(): String {
        return LocalTranslations.current.translate("melvaVo.confirmation.success.headerTitle", null)
    }
}

/*
 * Supplies the localized title shown when external authentication fails for a high-risk
 * transaction, taken from the composition's translations.
 */
package ui.text

import androidx.compose.runtime.Composable
import com.sc.core_utils.NoCoverageGenerated
import com.sc.ui_components.compose.LocalTranslations

object HighRiskAuthFailedText {
    @Composable
    @NoCoverageGenerated
    @JvmStatic
    fun failedTitle(): String {
        return LocalTranslations.current.translate("high.risk.transaction.external.authentication.failed.title", null)
    }
}

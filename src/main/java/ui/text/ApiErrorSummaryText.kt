/*
 * Supplies the localized subtitle and description for the API error summary, read from the current composition's
 * translations.
 */
package ui.text

import androidx.compose.runtime.Composable
import com.sc.core_utils.NoCoverageGenerated
import com.sc.ui_components.compose.LocalTranslations

object ApiErrorSummaryText {
    @Composable
    @NoCoverageGenerated
    @JvmStatic
    fun apiErrorSubtitle(): String {
        return LocalTranslations.current.translate("apiErrorSummary.label.subtitle", null)
    }

    @Composable
    @NoCoverageGenerated
    @JvmStatic
    fun description(): String {
        return LocalTranslations.current.translate("apiErrorSummary.label.description", null)
    }
}

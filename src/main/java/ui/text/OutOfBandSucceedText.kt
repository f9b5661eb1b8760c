/*
 * Supplies the localized title for a successful out-of-band login step, read from the current
 * composition's translations.
 */
package ui.text

import androidx.compose.runtime.Composable
import com.sc.core_utils.NoCoverageGenerated
import com.sc.ui_components.compose.LocalTranslations

object OutOfBandSucceedText {
    @Composable
    @NoCoverageGenerated
    @JvmStatic
    fun outOfBandSucceedTitle(): String {
        return LocalTranslations.current.translate("user.login.outOfBand.succeed.title", null)
    }
}

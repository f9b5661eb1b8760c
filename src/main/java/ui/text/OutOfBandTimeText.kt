/*
 * Builds the localized time text for the out-of-band login dialog from a time string that the
 * caller supplies.
 */
package ui.text

import androidx.compose.runtime.Composable
import com.sc.core_utils.NoCoverageGenerated
import com.sc.ui_components.compose.LocalTranslations

object OutOfBandTimeText {
    @Composable
    @NoCoverageGenerated
    @JvmStatic
    fun outOfBandTime(time: String): String {
        // The string is passed unchanged under the placeholder key time.
        val param = mapOf("time" to time)
        return LocalTranslations.current.translate("user.login.outOfBand.dialog.time", param)
    }
}

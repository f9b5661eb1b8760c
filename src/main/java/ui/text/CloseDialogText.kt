/*
 * Supplies the localized caption for a close dialog's leave button, read from the current
 * composition's translations.
 */
package ui.text

import androidx.compose.runtime.Composable
import com.sc.core_utils.NoCoverageGenerated
import com.sc.ui_components.compose.LocalTranslations

object CloseDialogText {
    @Composable
    @NoCoverageGenerated
    @JvmStatic
    fun leaveLabel(): String {
        return LocalTranslations.current.translate("common.closeDialog.button.leave", null)
    }
}

/*
 * Resolves the onboarding assistance-dialog note key from the composition-local translations
 * without parameters, inside composition only.
 */
package app.localization

import androidx.compose.runtime.Composable
import com.sc.core_config.LocalTranslations
import com.sc.core_utils.NoCoverageGenerated

object AssistanceDialogNoteText {

    @JvmStatic
    @Composable
    @NoCoverageGenerated
    fun getText(): String =
        LocalTranslations.current.resolve("unifiedOnboarding.landingScreen.assistanceDialog.note", null)
}

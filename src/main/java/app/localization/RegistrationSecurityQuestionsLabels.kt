/*
 * Returns the title and body text of the dialog shown when registration security questions are
 * invalid. Each call reads LocalTranslations.current inside composition and resolves a fixed
 * registrationInvalidSecurityQuestionsDialog.label key with a null placeholder map.
 */
package app.localization

import androidx.compose.runtime.Composable
import com.sc.core_config.LocalTranslations
import com.sc.core_utils.NoCoverageGenerated

/**
 * Leaf localization object for the invalid security questions dialog.
 *
 * Keys:
 *   `registrationInvalidSecurityQuestionsDialog.label.title`
 *   `registrationInvalidSecurityQuestionsDialog.label.content`
 */
internal object RegistrationSecurityQuestionsLabels {

    @JvmStatic
    @Composable
    @NoCoverageGenerated
    fun title(): String {
        val translations = LocalTranslations.current
        return translations.resolve("registrationInvalidSecurityQuestionsDialog.label.title", null)
    }

    @JvmStatic
    @Composable
    @NoCoverageGenerated
    fun content(): String {
        // The body is resolved separately from the title, so the dialog may show one without the
        // other.
        val translations = LocalTranslations.current
        return translations.resolve("registrationInvalidSecurityQuestionsDialog.label.content", null)
    }
}

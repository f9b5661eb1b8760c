/*
 * Resolves the landing-screen login note key from the composition-local translations without
 * parameters, so call it only during composition.
 */
package app.localization

import androidx.compose.runtime.Composable
import com.sc.core_config.LocalTranslations
import com.sc.core_utils.NoCoverageGenerated

object LoginNoteText {
    @JvmStatic
    @Composable
    @NoCoverageGenerated
    fun getText(): String =
        LocalTranslations.current.resolve("unifiedOnboarding.landingScreen.note.login", null)
}

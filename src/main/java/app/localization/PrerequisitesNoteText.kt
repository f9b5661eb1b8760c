/*
 * Resolves the landing-screen prerequisites note key from the composition-local translations
 * without parameters, so it can only be called within composition.
 */
package app.localization

import androidx.compose.runtime.Composable
import com.sc.core_config.LocalTranslations
import com.sc.core_utils.NoCoverageGenerated

object PrerequisitesNoteText {

    @JvmStatic
    @Composable
    @NoCoverageGenerated
    fun getText(): String =
        LocalTranslations.current.resolve("unifiedOnboarding.landingScreen.prerequisites.note", null)
}

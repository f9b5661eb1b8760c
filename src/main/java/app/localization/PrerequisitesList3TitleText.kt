/*
 * Resolves the label3 prerequisites list title key from the composition-local translations without
 * parameters, so it is usable only during composition.
 */
package app.localization

import androidx.compose.runtime.Composable
import com.sc.core_config.LocalTranslations
import com.sc.core_utils.NoCoverageGenerated

object PrerequisitesList3TitleText {

    @JvmStatic
    @Composable
    @NoCoverageGenerated
    fun getText(): String =
        LocalTranslations.current.resolve("unifiedOnboarding.landingScreen.prerequisites.list.label3.title", null)
}

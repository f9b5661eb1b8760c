/*
 * Resolves the npsSurvey afi section title key from the composition-local translations without
 * parameters, during composition only.
 */
package app.localization

import androidx.compose.runtime.Composable
import com.sc.core_config.LocalTranslations
import com.sc.core_utils.NoCoverageGenerated

object NpsSurveyAfiSectionTitle {

    @JvmStatic
    @Composable
    @NoCoverageGenerated
    fun getText(): String =
        LocalTranslations.current.resolve("npsSurvey.afi.section.title", null)
}

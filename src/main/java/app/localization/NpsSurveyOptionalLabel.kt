/*
 * Resolves the npsSurvey optional text-field label key from the composition-local translations
 * without parameters, during composition only.
 */
package app.localization

import androidx.compose.runtime.Composable
import com.sc.core_config.LocalTranslations
import com.sc.core_utils.NoCoverageGenerated

object NpsSurveyOptionalLabel {

    @JvmStatic
    @Composable
    @NoCoverageGenerated
    fun getText(): String =
        LocalTranslations.current.resolve("npsSurvey.optional.textfield.label", null)
}

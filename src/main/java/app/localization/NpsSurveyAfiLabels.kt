/*
 * Supplies six numbered labels for the npsSurvey afi section. Each label is a parameterless lookup
 * of the key npsSurvey.afi.label.N in the composition-local translations.
 */
package app.localization

import androidx.compose.runtime.Composable
import com.sc.core_config.LocalTranslations
import com.sc.core_utils.NoCoverageGenerated

object NpsSurveyAfiLabels {
  /**
   * The getters differ only in the key's trailing number, from one to six. Each reads translations
   * from the current composition, so it must be called from composable code.
   */
  @JvmStatic
  @Composable
  @NoCoverageGenerated
  fun getLabel1(): String = LocalTranslations.current.resolve("npsSurvey.afi.label.1", null)

  @JvmStatic
  @Composable
  @NoCoverageGenerated
  fun getLabel2(): String = LocalTranslations.current.resolve("npsSurvey.afi.label.2", null)

  @JvmStatic
  @Composable
  @NoCoverageGenerated
  fun getLabel3(): String = LocalTranslations.current.resolve("npsSurvey.afi.label.3", null)

  @JvmStatic
  @Composable
  @NoCoverageGenerated
  fun getLabel4(): String = LocalTranslations.current.resolve("npsSurvey.afi.label.4", null)

  @JvmStatic
  @Composable
  @NoCoverageGenerated
  fun getLabel5(): String = LocalTranslations.current.resolve("npsSurvey.afi.label.5", null)

  @JvmStatic
  @Composable
  @NoCoverageGenerated
  fun getLabel6(): String = LocalTranslations.current.resolve("npsSurvey.afi.label.6", null)
}

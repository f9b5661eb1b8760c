/*
 * Supplies one translated alert-button text by looking up a fixed key in the composition's current
 * translations, passing no arguments.
 */
package app.localization

import androidx.compose.runtime.Composable
import com.sc.core_config.LocalTranslations
import com.sc.core_utils.NoCoverageGenerated
import kotlin.jvm.JvmStatic

object BudgetSettingStrings {
    @NoCoverageGenerated
    @Composable
    @JvmStatic
    fun continueAnyway(): String = LocalTranslations.current.resolve(key = "budgetSetting.alert.save.continueAnyway", params = null)
}

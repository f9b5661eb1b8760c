/*
 * Composable select-all and unselect-all labels read from LocalTranslations.current. Both keys sit
 * under formMultiChoice.button, a segment the KDoc path omits and the function names drop.
 */
package app.localization

import androidx.compose.runtime.Composable
import com.sc.core_config.LocalTranslations
import com.sc.core_utils.NoCoverageGenerated

/**
 * Localized strings for formMultiChoice
 * All translations are located at: formMultiChoice
 */

object FormMultiChoiceStrings {
	@JvmStatic @Composable @NoCoverageGenerated
	fun selectAll(): String {
		return LocalTranslations.current.resolve("formMultiChoice.button.selectAll", null)
	}

	@JvmStatic @Composable @NoCoverageGenerated
	fun unselectAll(): String {
		return LocalTranslations.current.resolve("formMultiChoice.button.unselectAll", null)
	}
}

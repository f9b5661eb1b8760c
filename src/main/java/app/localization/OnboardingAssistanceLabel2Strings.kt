/*
 * Single composable accessor that resolves the label2 title key against LocalTranslations.current,
 * with null as the second argument. The label1 keys from the same dialog list are in
 * OnboardingAssistanceStrings.
 */
package app.localization

import androidx.compose.runtime.Composable
import com.sc.core_config.LocalTranslations
import com.sc.core_utils.NoCoverageGenerated

/**
 * Localized strings for unifiedOnboarding.landingScreen.assistanceDialog.list.label2
 * All translations are located at: unifiedOnboarding.landingScreen.assistanceDialog.list.label2
 */

object OnboardingAssistanceLabel2Strings {
	@JvmStatic @Composable @NoCoverageGenerated
	fun label2Title(): String {
		return LocalTranslations.current.resolve("unifiedOnboarding.landingScreen.assistanceDialog.list.label2.title", null)
	}
}

/*
 * Composable accessors for assistance dialog text, each resolving its full key against
 * LocalTranslations.current with null as the second argument.
 */
package app.localization

import androidx.compose.runtime.Composable
import com.sc.core_config.LocalTranslations
import com.sc.core_utils.NoCoverageGenerated

/**
 * Localized strings for unifiedOnboarding.landingScreen.assistanceDialog.list
 * All translations are located at: unifiedOnboarding.landingScreen.assistanceDialog.list
 */

object OnboardingAssistanceStrings {
	/**
	 * The label2 keys under the same list prefix are served by OnboardingAssistanceLabel2Strings,
	 * not here.
	 */
	@JvmStatic @Composable @NoCoverageGenerated
	fun label1SubTitle(): String {
		return LocalTranslations.current.resolve("unifiedOnboarding.landingScreen.assistanceDialog.list.label1.subTitle", null)
	}

	@JvmStatic @Composable @NoCoverageGenerated
	fun label1Title(): String {
		return LocalTranslations.current.resolve("unifiedOnboarding.landingScreen.assistanceDialog.list.label1.title", null)
	}
}

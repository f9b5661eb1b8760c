/*
 * Mirrors BankingAlertStrings member for member but resolves keys under marketingAlert, so the two
 * objects differ only in their key paths.
 */
package app.localization

import androidx.compose.runtime.Composable
import com.sc.core_config.LocalTranslations
import com.sc.core_utils.NoCoverageGenerated

/**
 * Localized strings for inbox.configurePushNotifications.marketingAlert
 * All translations are located at: inbox.configurePushNotifications.marketingAlert
 */

object MarketingAlertStrings {
	@JvmStatic @Composable @NoCoverageGenerated
	fun content(): String {
		return LocalTranslations.current.resolve("inbox.configurePushNotifications.marketingAlert.content", null)
	}

	@JvmStatic @Composable @NoCoverageGenerated
	fun title(): String {
		return LocalTranslations.current.resolve("inbox.configurePushNotifications.marketingAlert.title", null)
	}
}

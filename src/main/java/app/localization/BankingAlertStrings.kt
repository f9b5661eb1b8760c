/*
 * Composable title and content for the banking alert entry, resolved against
 * LocalTranslations.current with null as the second argument.
 */
package app.localization

import androidx.compose.runtime.Composable
import com.sc.core_config.LocalTranslations
import com.sc.core_utils.NoCoverageGenerated

/**
 * Localized strings for inbox.configurePushNotifications.bankingAlert
 * All translations are located at: inbox.configurePushNotifications.bankingAlert
 */

object BankingAlertStrings {
	/**
	 * MarketingAlertStrings has the same member names, so calls must be qualified by object to
	 * pick the right alert.
	 */
	@JvmStatic @Composable @NoCoverageGenerated
	fun content(): String {
		return LocalTranslations.current.resolve("inbox.configurePushNotifications.bankingAlert.content", null)
	}

	@JvmStatic @Composable @NoCoverageGenerated
	fun title(): String {
		return LocalTranslations.current.resolve("inbox.configurePushNotifications.bankingAlert.title", null)
	}
}

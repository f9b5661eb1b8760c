/*
 * Composable accessors for the push notification settings text. Each reads
 * LocalTranslations.current, so callers must be inside composition.
 */
package app.localization

import androidx.compose.runtime.Composable
import com.sc.core_config.LocalTranslations
import com.sc.core_utils.NoCoverageGenerated

/**
 * Localized strings for inbox.configurePushNotifications
 * All translations are located at: inbox.configurePushNotifications
 */

object PushNotificationStrings {
	@JvmStatic @Composable @NoCoverageGenerated
	fun alertTypes(): String {
		return LocalTranslations.current.resolve("inbox.configurePushNotifications.alertTypes", null)
	}

	@JvmStatic @Composable @NoCoverageGenerated
	fun guidance(): String {
		return LocalTranslations.current.resolve("inbox.configurePushNotifications.guidance", null)
	}

	/**
	 * notes resolves the notes key itself, while its child keys such as notes.title are resolved
	 * by PushNotificationNotesStrings.
	 */
	@JvmStatic @Composable @NoCoverageGenerated
	fun notes(): String {
		return LocalTranslations.current.resolve("inbox.configurePushNotifications.notes", null)
	}
}

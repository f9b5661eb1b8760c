/*
 * Composable accessors for the notes section: a title plus four numbered content strings. Each
 * resolves its own fixed key against LocalTranslations.current, with null as the second argument.
 */
package app.localization

import androidx.compose.runtime.Composable
import com.sc.core_config.LocalTranslations
import com.sc.core_utils.NoCoverageGenerated

/**
 * Localized strings for inbox.configurePushNotifications.notes
 * All translations are located at: inbox.configurePushNotifications.notes
 */

object PushNotificationNotesStrings {
	/**
	 * The number in each content name matches its key suffix, so content2 reads
	 * inbox.configurePushNotifications.notes.content2. A new note needs its own function.
	 */
	@JvmStatic @Composable @NoCoverageGenerated
	fun content1(): String {
		return LocalTranslations.current.resolve("inbox.configurePushNotifications.notes.content1", null)
	}

	@JvmStatic @Composable @NoCoverageGenerated
	fun content2(): String {
		return LocalTranslations.current.resolve("inbox.configurePushNotifications.notes.content2", null)
	}

	@JvmStatic @Composable @NoCoverageGenerated
	fun content3(): String {
		return LocalTranslations.current.resolve("inbox.configurePushNotifications.notes.content3", null)
	}

	@JvmStatic @Composable @NoCoverageGenerated
	fun content5(): String {
		return LocalTranslations.current.resolve("inbox.configurePushNotifications.notes.content5", null)
	}

	@JvmStatic @Composable @NoCoverageGenerated
	fun title(): String {
		return LocalTranslations.current.resolve("inbox.configurePushNotifications.notes.title", null)
	}
}

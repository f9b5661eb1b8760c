/*
 * Each accessor resolves its full dotted key against LocalTranslations.current, with null as the
 * second argument. The function name drops the deviceSecurity prefix, so note2Title reads
 * deviceSecurity.note2.title.
 */
package app.localization

import androidx.compose.runtime.Composable
import com.sc.core_config.LocalTranslations
import com.sc.core_utils.NoCoverageGenerated

/**
 * Localized strings for deviceSecurity.note2
 * All translations are located at: deviceSecurity.note2
 */

object DeviceSecurityNote2Strings {
	@JvmStatic @Composable @NoCoverageGenerated
	fun note2Content(): String {
		return LocalTranslations.current.resolve("deviceSecurity.note2.content", null)
	}

	@JvmStatic @Composable @NoCoverageGenerated
	fun note2Title(): String {
		return LocalTranslations.current.resolve("deviceSecurity.note2.title", null)
	}
}

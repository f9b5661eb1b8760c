/*
 * Reads deviceSecurity.externalLink from the translations supplied through LocalTranslations at
 * the call site. Because of this it runs only inside composition and follows whichever provider is
 * in scope.
 */
package app.localization

import androidx.compose.runtime.Composable
import com.sc.core_config.LocalTranslations
import com.sc.core_utils.NoCoverageGenerated

/**
 * Localized strings for deviceSecurity
 * All translations are located at: deviceSecurity
 */

object DeviceSecurityStrings {
	@JvmStatic @Composable @NoCoverageGenerated
	fun externalLink(): String {
		return LocalTranslations.current.resolve("deviceSecurity.externalLink", null)
	}
}

/*
 * The configuration service the web pages read: the app's build configuration as the app module
 * binds it, and the language of the configured locale.
 */
package config

import app.localization.AppConfig
import app.localization.AppConfig2

class AppConfigServiceImpl(
    private val appConfig: AppConfig,
    private val config: AppConfig2,
) : AppConfigService {
    override fun getAppConfig(): AppConfig = appConfig

    override fun getLanguage(): String = config.locale.language
}

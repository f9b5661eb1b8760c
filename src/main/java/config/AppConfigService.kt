/*
 * Gives the app's build configuration and the language the app runs in.
 */
package config

import app.localization.AppConfig

interface AppConfigService {
    fun getAppConfig(): AppConfig

    fun getLanguage(): String
}

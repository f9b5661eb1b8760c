/*
 * Supplies ServerConfig's base URL, key and secret straight from AppConfig2's primaryUrl, reread
 * on every access.
 */
package config

import app.localization.AppConfig2
import connectivity.ServerConfig

class NetworkConfigProvider(
    private val configService: AppConfig2
) : ServerConfig {
    override val baseUrl get() = configService.primaryUrl.baseUrl
    override val apiKey get() = configService.primaryUrl.apiKey
    override val secret get() = configService.primaryUrl.secret
}

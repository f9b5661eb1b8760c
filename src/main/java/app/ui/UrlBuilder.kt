/*
 * The address that the payments dashboard's registration opens: the configuration's
 * registrationUrl, the page the login screen's registration loads as well.
 */
package app.ui

import app.localization.AppConfig2

object UrlBuilder {
    fun buildQueryUrl(config: AppConfig2): String = config.primaryUrl.registrationUrl
}

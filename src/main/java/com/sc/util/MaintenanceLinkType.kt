/*
 * Kinds of link a maintenance entry can carry, tried in declaration order against the whole URL
 * (MaintenanceDeeplinkHandler): a web page, opened in a custom tab, before anything else, which is
 * taken as an in-app deep link.
 */
package com.sc.util

enum class MaintenanceLinkType(val linkRegex: String) {
    WEB("https?://.+"),
    DEEPLINK(".+")
}

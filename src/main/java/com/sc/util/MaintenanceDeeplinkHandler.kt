/*
 * Holds maintenance windows received as parameter maps, and redirects a deep link when it falls
 * into an active window. storeMaintenanceParams appends entries and clear drops them.
 * getMaintenanceData picks the first entry that matches the app language, the link's screen and
 * the current server time. handleDeepLink acts on that entry's response type: it reports an error
 * through the details listener, opens an external URL in a Custom Tab, or navigates to an in-app
 * link. It returns true only when it handled the link itself.
 */
package com.sc.util

import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import androidx.navigation.NavController
import app.localization.AppConfig2
import app.session3.ServerTimeManager
import app.shell.MaintenanceManager
import app.ui.callbacks.DetailsListener
import com.sc.core_config.findScreenName
import com.sc.core_model.entities.MaintenanceScreenData
import com.sc.core_starter.i18n.Language
import com.sc.core_utils.LocaleConfig
import com.sc.ui.MainActivity
import crypto.StringLookup
import java.net.URLEncoder
import java.util.regex.Pattern

class MaintenanceDeeplinkHandler(
    private val errorNavigator: DetailsListener,
    private val languageProvider: AppConfig2
) : MaintenanceManager {

    /**
     * Entries are kept in call order and duplicates are not removed, so a lookup returns the
     * earliest matching entry.
     */
    private val maintenanceScreens = ArrayList<MaintenanceScreenData>()

    override fun handleDeepLink(
        deepLink: String,
        navigationController: NavController,
        activity: MainActivity
    ): Boolean {

        // With no stored windows, the method returns false before any screen lookup is done.
        if (maintenanceScreens.isEmpty()) return false

        val maintenanceData = get(deepLink)

        // A null entry or an unmatched response type reaches else and returns false. The value is
        // uppercased with the configured locale before it is compared.
        when (maintenanceData?.responseType?.uppercase(LocaleConfig.current.locale)) {

            StringLookup.decode(36726) -> {
                navigationController.popBackStack()

                // Both texts are URL-encoded as UTF-8, so "a b&c" becomes "a+b%26c".
                errorNavigator.onDetailsEntered(
                    URLEncoder.encode(
                        maintenanceData!!.header,
                        Charsets.UTF_8.toString()
                    ),
                    URLEncoder.encode(maintenanceData.errorDesc, Charsets.UTF_8.toString())
                )
                return true
            }

            StringLookup.decode(36729) -> {

                // The !! is reached only after a non-null responseType matched, so maintenanceData
                // cannot be null here.
                val maintenanceUrl = maintenanceData!!.maintenanceUrl

                // matches() requires the regex to cover the whole URL. The first enum constant
                // that matches wins, so the declaration order sets priority. With no match the
                // name is null and the method returns false.
                val maintenanceLinkType = MaintenanceLinkType.values().firstOrNull {
                    val pattern = Pattern.compile(it.linkRegex)
                    val matcher = pattern.matcher((maintenanceUrl))
                    matcher.matches()
                }?.name

                when (maintenanceLinkType) {

                    StringLookup.decode(36731) -> {
                        navigationController.popBackStack()
                        val uri = Uri.parse(maintenanceUrl)
                        val customTabsIntent = CustomTabsIntent.Builder().build()
                        customTabsIntent.launchUrl(activity, uri)
                        return true
                    }

                    StringLookup.decode(36738) -> {
                        // Keeps the text after the first occurrence of the separator. If the
                        // separator is absent, indexOf gives -1, so the start becomes 0 and the
                        // whole URL is kept.
                        var internalDeeplink = maintenanceUrl.substring(maintenanceUrl.indexOf(StringLookup.decode(36739)) + 1, maintenanceUrl.length
                        )

                        // Prepend the in-app prefix when the link does not carry it yet
                        val deeplinkPrefix = StringLookup.decode(36741)
                        if (!internalDeeplink.startsWith(deeplinkPrefix)) {
                            internalDeeplink = deeplinkPrefix + internalDeeplink
                        }

                        val uri = Uri.parse(internalDeeplink)
                        // The URI is navigated only when find over the graph's destinations yields an
                        // entry. Otherwise false is returned and the controller is left untouched.
                        val matchedDestination =
                            navigationController.graph
                                .find { it.hasDeepLink(uri) }

                        return if (matchedDestination == null) {
                            false
                        } else {
                            navigationController.popBackStack()
                            navigationController.navigate(uri)
                            true
                        }
                    }

                    else -> return false
                }
            }

            else -> return false
        }
    }

    override operator fun get(deepLink: String): MaintenanceScreenData? {
        if (maintenanceScreens.isEmpty()) return null

        val screen = findScreenName(deepLink)

        return maintenanceScreens.find {
            // Language.valueOf throws IllegalArgumentException when the uppercased value names no
            // constant. The comparison with the entry's language ignores case.
            val languageSupported = Language.valueOf(languageProvider.versionName.uppercase()).serverLanguage.equals(it.language, true)
            // featureEndpoint can list several endpoints joined by a separator. Each one is
            // trimmed and compared to the screen ignoring case, so one entry can cover many
            // screens.
            val featureEndPoint = it.featureEndpoint.split(StringLookup.decode(36744)).any { ep ->
                ep.trim().equals(screen, true)
            }

            val currentTime = ServerTimeManager.getServerTimeMillis()
            // Both time bounds are exclusive. For example, with start 1000 and end 2000, a time of
            // 1500 matches but 1000 and 2000 do not.
            languageSupported && featureEndPoint && currentTime > it.startDate && currentTime < it.endDate
        }
    }

    /**
     * Each call adds a new entry, and earlier entries are never replaced.
     */
    override fun storeMaintenanceParams(data: Map<String, Any>) {
        maintenanceScreens.add(MaintenanceScreenData(data))
    }

    override fun clear() {
        maintenanceScreens.clear()
    }
}

/*
 * Chooses which installed package should host Custom Tabs and caches the choice in
 * preferredPackage for the life of the object. getCustomTabPackages collects packages that handle
 * browserIntent and also resolve the Custom Tabs service action. getPreferredPackage then picks
 * among them in this order: a single candidate, then the default browser when no browserIntent
 * handler has a data authority and path filter, then the first of four fixed names that is
 * present.
 */
package com.sc.feature_webview.jshandler.safari_view_controller.helpers

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.text.TextUtils
import eqwhbtf.an_2
import java.util.ArrayList

/**
 * A helper class to check the support for Custom Tabs.
 */
internal object CustomTabsHelper {
    /**
     * Only a non-null choice short-circuits later calls. A null result is recomputed on every
     * call.
     */
    var preferredPackage: String? = null

    /**
     * Goal of this function is to calculate a package from a list of available packages that the SDK should bind to.
     *
     * Prefers the default browser if it is among the Custom Tab providers, otherwise falls back to
     * a fixed order of known providers.
     */
    fun getPreferredPackage(context: Context): String? {
        preferredPackage?.let {
            return it
        }

        val packageManager = context.packageManager
        // This is the package of the activity that resolves browserIntent by default, or null if
        // nothing resolves.
        val defaultBrowserPackageName = packageManager.resolveActivity(browserIntent, 0)?.activityInfo?.packageName
        val packages = getCustomTabPackages(context)

        return when {
            packages.isEmpty() -> {
                preferredPackage = null
                preferredPackage
            }
            // With exactly one candidate, that candidate is used whether or not it is the default
            // browser.
            packages.size == 1 -> packages.first().also {
                preferredPackage = it
            }
            else -> {
                if (!TextUtils.isEmpty(defaultBrowserPackageName)) {
                    // This checks every handler of browserIntent, not just the default browser,
                    // for a resolved filter that has both data authorities and data paths. A query
                    // that throws counts as false.
                    val defaultBrowserHasTrustedService = try {
                        val packageToCheck = packageManager.queryIntentActivities(browserIntent,
                            PackageManager.GET_RESOLVED_FILTER)

                        packageToCheck.any {
                            val filter = it.filter

                            filter != null
                                    && filter.countDataAuthorities() != 0
                                    && filter.countDataPaths() != 0
                                    && it.activityInfo != null
                        }
                    } catch (ex: RuntimeException) {
                        false
                    }

                    // For example, with candidates [A, B], default browser A and no such filter, A
                    // is chosen and cached.
                    if (!defaultBrowserHasTrustedService && packages.contains(defaultBrowserPackageName)) {
                        preferredPackage = defaultBrowserPackageName
                        return preferredPackage
                    }
                }

                // Fall back to a fixed order of known providers
                preferredPackage = an_2.a(3349).takeIf { packages.contains(it) }
                    ?: an_2.a(3350).takeIf { packages.contains(it) }
                    ?: an_2.a(3351).takeIf { packages.contains(it) }
                    ?: an_2.a(3352).takeIf { packages.contains(it) }
                    ?: preferredPackage

                // In the fallback chain, preferredPackage is still null because a non-null value
                // would have returned early. So when none of the four names is a candidate, the
                // result is null.
                preferredPackage
            }
        }
    }

    /**
     * MATCH_ALL includes handlers that are not marked default, so non-default browsers are
     * considered too.
     */
    @SuppressLint("QueryPermissionsNeeded")
    fun getCustomTabPackages(context: Context): ArrayList<String> {
        val pm = context.packageManager
        // Get all apps that can handle VIEW intents.
        val resolvedActivityList =
            pm.queryIntentActivities(browserIntent, PackageManager.MATCH_ALL)
        val packagesSupportingCustomTabs = ArrayList<String>()

        // One entry is added per resolved activity, so a package with several matching activities
        // appears more than once.
        for (info in resolvedActivityList) {
            val serviceIntent = Intent()
                .apply {
                    action = an_2.a(3355)
                    setPackage(info.activityInfo.packageName)
                }

            // Check if this package also resolves the Custom Tabs service.
            if (pm.resolveService(serviceIntent, 0) != null) {
                packagesSupportingCustomTabs.add(info.activityInfo.packageName)
            }
        }
        return packagesSupportingCustomTabs
    }

    /**
     * Shared by both functions, so the default-browser lookup and the candidate scan use the same
     * intent.
     */
    val browserIntent = Intent(an_2.a(3346), Uri.parse(an_2.a(3345)))

    /**
     * The message is the package name followed by a fixed suffix.
     */
    class InvalidPackageException(packageName: String) :
        Exception(packageName + an_2.a(25628))
}

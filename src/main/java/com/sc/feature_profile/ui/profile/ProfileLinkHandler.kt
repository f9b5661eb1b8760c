/*
 * Opens the profile hub's links for ProfileViewModel.handleDeeplink, which BaseProfileViewModel's
 * comment says it gets from there as linkHandler (declared nowhere): openUrl shows an address in a
 * browser tab (CustomTabLauncher, as the web-view router opens addresses), openLink does so for an
 * external link and hands any other link to the app's navigation as a deep link.
 */
package com.sc.feature_profile.ui.profile

import android.content.Context
import android.net.Uri
import app.deeplink5.CustomTabLauncher
import app.navigation.NavigationDispatcher

class ProfileLinkHandler(private val context: Context, private val navigator: NavigationDispatcher) {

    fun openUrl(url: String) = CustomTabLauncher.openInCustomTab(context, url)

    fun openLink(link: String, isExternal: Boolean) {
        if (isExternal) {
            openUrl(link)
        } else {
            navigator.dispatch { it.navigate(Uri.parse(link)) }
        }
    }
}

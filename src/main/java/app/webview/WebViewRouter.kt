/*
 * Opens the app's web view screens: the Cordova page, CIP, Banca, the service hub, the RTOB and CDD
 * SSO pages, the NPS survey page, personalised insights, the OMF platform and the full-screen
 * loading page. WebViewRouterImpl implements it.
 */
package app.webview

interface WebViewRouter {
    fun goToCordovaWeb(
        title: String,
        url: String,
        isShowTitleBar: Boolean,
        needAccessToken: Boolean,
        useCustomTab: Boolean,
        overrideWindowOpen: Boolean,
        loadOverviewMode: Boolean,
    )
    fun gotoCipSection()
    fun goToBancaPlatform(param: String, keyName: String)
    fun openServiceHub(link: String, isOverseas: Boolean)
    fun goToRtobSsoWebView(url: String)
    fun goBack()
    fun goToNpsCordovaWeb(eventId: String, npsCountry: String)
    fun goToCipCordovaWebView()
    fun goToPersonalizedInsight(notificationId: String)
    fun goToCddSsoWebView(url: String)
    fun gotoCommFullScreenLoading(message: String?)
    fun goToWealthOmfPlatform(page: String?)
    fun dismissCommFullScreenLoading()
}

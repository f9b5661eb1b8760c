/*
 * URL fragments whose requests a cordova page consumes without loading while it is still on its
 * start URL (CordovaBaseFragment.CordovaWebViewClient.shouldOverrideUrlLoading). The tree holds
 * none of them, so the list is empty and no such request is consumed.
 */
package deeplinks

object TriggerUrls {
    val otherUrlsToBeTriggered: List<String> = emptyList()
}

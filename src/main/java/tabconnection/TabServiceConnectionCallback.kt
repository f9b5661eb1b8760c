/*
 * Told when the custom tabs service connection is made or lost.
 */
package tabconnection

import androidx.browser.customtabs.CustomTabsClient

interface TabServiceConnectionCallback {
    fun onServiceConnected(client: CustomTabsClient?)

    fun onServiceDisconnected()
}

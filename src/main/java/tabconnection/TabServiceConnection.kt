/*
 * Custom tabs service connection that passes the connected client, and the loss of the
 * connection, on to its callback. The callback is held weakly so the connection does not keep it.
 */
package tabconnection

import android.content.ComponentName
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsServiceConnection
import java.lang.ref.WeakReference

class TabServiceConnection(callback: TabServiceConnectionCallback) : CustomTabsServiceConnection() {
    private val callbackRef = WeakReference(callback)

    override fun onCustomTabsServiceConnected(name: ComponentName, client: CustomTabsClient) {
        callbackRef.get()?.onServiceConnected(client)
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        callbackRef.get()?.onServiceDisconnected()
    }
}

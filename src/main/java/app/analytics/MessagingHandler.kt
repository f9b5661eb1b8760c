/*
 * Declares the contract for handling Firebase push messages: display and block checks, storing and
 * tracking message ids, opening deeplinks, setting and registering the push token, updating subscription and building
 * payloads.
 */
package app.analytics

import android.net.Uri
import com.google.firebase.messaging.RemoteMessage

interface MessagingHandler {
    fun openDeeplink(messageUrl: Uri?)
    suspend fun updateSubscription(unsubscribe: Boolean)
    fun trackNotification(messageId: String)
    fun isBlocked(messageId: String): Boolean
    fun shouldDisplay(message: RemoteMessage): Boolean
    fun setToken(token: String?)
    fun registerPushToken()
    fun buildPayload(message: RemoteMessage): LinkedHashMap<*, *>
}

/*
 * Receives the push token, which may be null.
 */
package app.shell

interface PushTokenListener {
    fun setPushToken(pushToken: String?)
}

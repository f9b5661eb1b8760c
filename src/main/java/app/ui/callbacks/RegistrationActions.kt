/*
 * Registration steps: register or updateContact with an id, uuid and token flag, then verifyCode
 * or reset; handleRegistrationState answers through a string callback.
 */
package app.ui.callbacks

import com.sc.connectivity.authentication.RegistrationState

interface RegistrationActions {
    fun reset()
    fun register(id: String, uuid: String, token: Boolean)
    fun verifyCode(code: String)
    fun handleRegistrationState(id: String, state: RegistrationState, callback: (String) -> Unit)
    fun updateContact(id: String, uuid: String, token: Boolean)
    /**
     * The settings screen's soft-token setting link, with the screen's name; no file names a
     * destination for it, so it does nothing unless an implementation gives one.
     */
    fun updateSetting(screenName: String) {}
}

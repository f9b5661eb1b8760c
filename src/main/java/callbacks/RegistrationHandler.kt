/*
 * RegistrationActions implementation in which every call does nothing.
 */
package callbacks

import app.ui.callbacks.RegistrationActions
import com.sc.connectivity.authentication.RegistrationState

class RegistrationHandler : RegistrationActions {
    /**
     * closeCallback is never invoked here, whatever the RegistrationState.
     */
    override fun handleRegistrationState(
        username: String,
        registrationState: RegistrationState,
        closeCallback: (String) -> Unit
    ) {
    }

    /**
     * Nothing is registered; data, email and the username flag are dropped.
     */
    override fun register(data: String, email: String, username: Boolean) {

    }

    override fun updateContact(param1: String, param2: String, param3: Boolean) {
    }

    override fun reset() {

    }

    override fun verifyCode(screenId: String) {

    }
}

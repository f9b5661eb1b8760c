/*
 * Passes a login attempt along an ordered handler chain that shares one signal. Build it with the
 * vararg constructor, which links the handlers; submit then packs view-model state into a
 * LoginContext and starts at the first handler.
 */
package login

import androidx.fragment.app.Fragment
import org.koin.core.component.KoinComponent
import com.sc.feature_authentication.ui.login.LoginViewModel
import com.sc.feature_authentication.ui.login.handler.AbstractLoginHandler
import com.sc.feature_authentication.ui.login.handler.LoginSignal
import com.sc.feature_authentication.ui.login.handler.SignalFilterFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first

class LoginHandlerChain() : KoinComponent {
    /**
     * Starts as CONTINUE; cancel sets it to CANCEL for handlers that read it through signalHolder.
     */
    val signal = MutableStateFlow(LoginSignal.CONTINUE)
    lateinit var loginHandlers: Array<out AbstractLoginHandler>


    lateinit var onResult: suspend () -> Unit

    constructor(vararg handlers: AbstractLoginHandler) : this() {
        // Links every handler to its successor and to this chain.
        handlers.forEach { it.signalHolder = this }
        if (handlers.isNotEmpty()) handlers.reduce { accumulator, h ->
            accumulator.nextHandler = h
            h
        }
        loginHandlers = handlers
    }

    /**
     * Suspends until the shared signal takes the given value, and returns it.
     */
    suspend fun wait(signal: LoginSignal): LoginSignal = SignalFilterFlow(this.signal, signal).first()

    fun cancel() {
        signal.value = LoginSignal.CANCEL
    }

    /**
     * Puts the signal back to its starting value, so a cancel from an earlier run does not end
     * the next one.
     */
    fun reset() {
        signal.value = LoginSignal.CONTINUE
    }

    suspend fun submit(biometricLogin: Boolean, model: LoginViewModel, fragment: Fragment,biometricRegister: Boolean) {

        val oldLocalizedReason = model.errorMessage.value
        model.errorMessage.value = ""
        val loginContext = LoginContext(
            model,
            fragment,
            model.usernameState.value as String?,
            oldLocalizedReason as String?,
            biometricLogin,
            biometricRegister
        )

        loginHandlers.first().handle(loginContext)
    }
}

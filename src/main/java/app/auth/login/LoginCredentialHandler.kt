/*
 * Chooses, at construction, which TMX node handler to build for a login node, based on the
 * rememberMe flag of the injected LoginProperties. Both variants get the same node, view model,
 * scope and credentials, with the flag argument true. Only the enhanced variant also receives the
 * injected SessionManager.
 */
package app.auth.login

import app.session2.SessionManager
import com.sc.core_config.domain.entities.LoginProperties
import com.sc.feature_authentication.domain.nodehandler.TMXNodeHandler
import com.sc.feature_authentication.domain.nodehandler.login.LoginCredentialEnhancedNodeHandler
import com.sc.feature_authentication.domain.nodehandler.login.LoginCredentialNormalNodeHandler
import com.sc.feature_authentication.ui.login.LoginViewModel
import org.braledex.android.auth.Node
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import kotlinx.coroutines.CoroutineScope

class LoginCredentialHandler(
    node: Node,
    authHandler: LoginViewModel,
    private val scope: CoroutineScope,
    userName: String,
    password: String
): KoinComponent {
    val nodeHandler: TMXNodeHandler
    init  {
        // These delegated injections resolve from Koin lazily, when each value is first read
        // below. With rememberMe false, the SessionManager is never resolved at all.
        val loginProperties: LoginProperties by inject()
        val sessionManager: SessionManager by inject()

        nodeHandler =  if (loginProperties.rememberMe)
            LoginCredentialEnhancedNodeHandler(
                    node,
                    authHandler,
                    scope,
                    userName,
                    password,
                    true,
                    sessionManager
            )
        else
            LoginCredentialNormalNodeHandler(
                    node,
                    authHandler,
                    scope,
                    userName,
                    password,
                    true,
            )

    }

}

/*
 * The Cordova SSO login view model as its factory builds it, holding the SSO login use case. No
 * screen in the tree reads a member of it.
 */
package cordovalogin

import androidx.lifecycle.ViewModel
import app.params.CordovaSsoLoginUseCase

class CordovaSsoLoginViewModel(val ssoUseCase: CordovaSsoLoginUseCase) : ViewModel()

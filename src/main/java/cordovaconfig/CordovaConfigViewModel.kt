/*
 * The Cordova configuration screen's view model as its factory builds it: the SSO login use case
 * and the app configuration. No screen in the tree reads a member of it.
 */
package cordovaconfig

import androidx.lifecycle.ViewModel
import app.localization.AppConfig2
import app.params.CordovaSsoLoginUseCase

class CordovaConfigViewModel(
    val ssoLoginUseCase: CordovaSsoLoginUseCase,
    val config: AppConfig2,
) : ViewModel()

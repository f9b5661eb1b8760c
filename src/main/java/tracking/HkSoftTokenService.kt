/*
 * What the soft-token activation flow reports back to the login screen: HKActiveMelvaVoViewModel
 * forwards each outcome of the activation to it (the login screen's view model implements it).
 */
package tracking

interface HkSoftTokenService {
    fun allDone()
    fun cancel()
    fun onLoginDismissed()
    fun onOtpRequested()
    fun onForceLogout()
    fun onCancelled()
    fun onLogout()
}

/*
 * Routes security check results to the presenter's view. Only untrusted screen reader results are
 * forwarded, and other issue types are ignored.
 */
package devicesecurity

import com.sc.core_logger.Logger
import com.sc.core_model.entities.AppInfo
import com.sc.feature_authentication.ui.deviceSecurity.SecurityIssueType

class SecurityResultHandler(val presenter: SecurityPresenter) :
    SecurityCheck.SecurityCallback<SecurityIssueType, ArrayList<AppInfo>> {
    override fun onResult(returnVal1: SecurityIssueType?, result: ArrayList<AppInfo>) {
        try {
            when (returnVal1) {
                SecurityIssueType.UNTRUSTED_SCREENREADER -> {
                    // A null view raises an exception that the catch below turns into an error
                    // log, so callers never see it.
                    presenter.view?.untrustedScreenReader(result)?: throw IllegalStateException(
                        "Cannot get null view from Presenter.")
                }
                else -> {}
            }
        } catch (e: Exception) {
            Logger.error("DeviceSecurityCheck==exception: ${e.message}", e)
        }
    }

}

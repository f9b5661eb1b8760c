/*
 * Reports apps as a SecurityIssueType.UNTRUSTED_SCREENREADER result. check stores the result
 * handler and passes the context and this object to i_2.b. When a receives data whose d() equals
 * F.m, the data is cast to af_2 and each index from 0 below f() becomes an AppInfo sent to the
 * handler.
 */
package app.platform

import android.content.Context
import com.sc.core_model.entities.AppInfo
import com.sc.feature_authentication.ui.deviceSecurity.SecurityIssueType
import devicesecurity.SecurityCheck
import devicesecurity.SecurityChecker
import devicesecurity.SecurityResultHandler
import eqwhbtf.F
import eqwhbtf.ab_2
import eqwhbtf.af_2
import eqwhbtf.i_2
import eqwhbtf.w

class UntrustedScreenreaderDetector : ab_2, SecurityChecker {
    /**
     * Assigned only in check, and because it is lateinit, a matching call to a before any check
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var mCallback: SecurityCheck.SecurityCallback<SecurityIssueType, ArrayList<AppInfo>>

    override fun check(
        context: Context?, result: SecurityResultHandler
    ) {
        mCallback = result
        i_2.b(context, this)
    }

    override fun a(callbackData: w?) {
        // A null callbackData makes the safe call yield null, which never equals F.m, so nothing
        // is reported.
        if (callbackData?.d() == F.m) {
            callbackData as af_2
            mCallback.onResult(
                SecurityIssueType.UNTRUSTED_SCREENREADER,
                ArrayList((0 until callbackData.f()).map { index: Int ->
                    AppInfo(
                        callbackData.a(index),
                        callbackData.d(index),
                        callbackData.c(index)
                    )
                })
            )
        }
    }
}

package devicesecurity

import android.content.Context
import com.sc.core_model.entities.AppInfo
import com.sc.feature_authentication.ui.deviceSecurity.SecurityIssueType

interface SecurityCheck<P, R, T> {
    /**
     * Start the security checking.
     */
    fun check(context: Context?, resultHandler: SecurityResultHandler)

    /**
     * Result callback for security check for all check types.
     */
    interface SecurityCallback<R, T> {
        /**
         * The result of the security check.
         *
         * @param type   type of check
         * @param result result
         */
        fun onResult(type: SecurityIssueType?, result: ArrayList<AppInfo>)
    }
}

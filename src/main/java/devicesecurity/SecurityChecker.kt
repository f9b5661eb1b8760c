/*
 * Binds SecurityCheck's type parameters to a Context, a SecurityIssueType and a list of AppInfo,
 * adding no members.
 */
package devicesecurity

import android.content.Context
import com.sc.core_model.entities.AppInfo
import com.sc.feature_authentication.ui.deviceSecurity.SecurityIssueType

interface SecurityChecker :
    SecurityCheck<Context?, SecurityIssueType?, ArrayList<AppInfo?>?>

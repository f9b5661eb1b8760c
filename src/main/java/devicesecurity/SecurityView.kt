/*
 * Receives the apps found by the untrusted screen reader check.
 */
package devicesecurity

import com.sc.core_model.entities.AppInfo

interface SecurityView {
    fun untrustedScreenReader(result: ArrayList<AppInfo>)
}

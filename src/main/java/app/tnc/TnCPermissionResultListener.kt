/*
 * Receives a multiple-permission result and asks the dialog fragment, for each permission name,
 * whether a rationale should be shown.
 */
package app.tnc

import androidx.activity.result.ActivityResultCallback
import com.sc.retail.tnc.ui.TnCWebviewDialogFragment

class TnCPermissionResultListener(private val fragment: TnCWebviewDialogFragment) :
    ActivityResultCallback<Map<String, @JvmSuppressWildcards Boolean>> {
    override fun onActivityResult(result: Map<String, Boolean>) {
        for (entry in result.entries) {
            fragment.shouldShowRequestPermissionRationale(entry.key)
        }
    }
}

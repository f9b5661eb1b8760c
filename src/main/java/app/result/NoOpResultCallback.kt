/*
 * Singleton activity-result callback that ignores every result it receives.
 */
package app.result

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

object NoOpResultCallback : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
    }
}

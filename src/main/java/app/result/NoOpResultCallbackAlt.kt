/*
 * A second singleton ActivityResult callback whose handler does nothing with the result.
 */
package app.result

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

object NoOpResultCallbackAlt : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
    }
}

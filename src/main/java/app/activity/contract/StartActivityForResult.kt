/*
 * Launches an Intent built by the caller and returns its result code and data, unchanged, as an
 * ActivityResult. It keeps the base default of null for getSynchronousResult, so it never offers
 * an immediate result.
 */
package app.activity.contract

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult

/**
 * An [ActivityResultContract] to start an activity
 * and return an [ActivityResult], a result code and an optional data
 * as a [Intent].
 *
 * The input is an [Intent] to start activity for result with.
 * The output is an [ActivityResult].
 */
class StartActivityForResult : ActivityResultContract<Intent, ActivityResult>() {
    /**
     * Returns the caller's Intent as it is and does not use the context.
     */
    override fun createIntent(
        context: Context,
        input: Intent,
    ): Intent = input

    /**
     * Returns an [ActivityResult] with given result code and data Intent.
     */
    override fun parseResult(
        resultCode: Int,
        intent: Intent?,
    ): ActivityResult = ActivityResult(resultCode, intent)
}

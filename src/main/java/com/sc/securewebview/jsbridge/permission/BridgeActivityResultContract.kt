/*
 * Passes a caller-built Intent straight through as the launch intent, then tags the activity
 * result with the handler and request code it was launched with. createIntent must run first,
 * because it stores the request that parseResult reads back.
 */
package com.sc.securewebview.jsbridge.permission

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContract

class BridgeActivityResultContract : ActivityResultContract<RequestContract<Intent>, ResultContract<ActivityResult>>() {
    private var request: RequestContract<Intent>? = null

    override fun createIntent(context: Context, input: RequestContract<Intent>): Intent {
        request = input

        return input.input
    }


    override fun parseResult(resultCode: Int, intent: Intent?): ResultContract<ActivityResult> {
        return request?.let {
            ResultContract(it.handler, it.requestCode, ActivityResult(resultCode, intent))
        } ?: kotlin.run {
            // If no request was stored, the result carries a null handler and request code -1.
            ResultContract(null, -1, ActivityResult(resultCode, intent))
        }
    }


}

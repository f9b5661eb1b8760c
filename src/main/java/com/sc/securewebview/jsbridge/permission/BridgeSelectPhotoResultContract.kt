/*
 * Builds an Intent from a looked-up action and category, with the request's string as its MIME
 * type, and returns the raw activity result tagged with the request's handler and code.
 * createIntent must run before parseResult, because it stores the request.
 */
package com.sc.securewebview.jsbridge.permission

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContract
import crypto.StringLookup

class BridgeSelectPhotoResultContract : ActivityResultContract<RequestContract<String>, ResultContract<ActivityResult>>() {
    private var request: RequestContract<String>? = null

    override fun createIntent(context: Context, input: RequestContract<String>): Intent {
        request = input

        return Intent(StringLookup.lookup(24307))
            .addCategory(StringLookup.lookup(24308))
            .setType(input.input)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): ResultContract<ActivityResult> {
        return request?.let {
            ResultContract(it.handler, it.requestCode, ActivityResult(resultCode, intent))
        } ?: kotlin.run {
            // If no request was stored, the result gets a null handler and request code -1.
            ResultContract(null, -1, ActivityResult(resultCode, intent))
        }
    }
}

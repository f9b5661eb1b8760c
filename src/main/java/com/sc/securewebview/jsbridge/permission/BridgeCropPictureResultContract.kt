/*
 * Launches a caller-built Intent and, when it returns, adds to the result Intent the target Uri
 * and source path read from the launch Intent's extras. createIntent must run first, because it
 * records the request and both values that parseResult reads back.
 */
package com.sc.securewebview.jsbridge.permission

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContract
import crypto.StringLookup

class BridgeCropPictureResultContract : ActivityResultContract<RequestContract<Intent>, ResultContract<ActivityResult>>() {
    private var request: RequestContract<Intent>? = null
    /**
     * Starts as a looked-up string, and createIntent replaces it, with null when the extra is
     * missing.
     */
    private var srcPath: String? = StringLookup.lookup(3838)
    private var targetUri: Uri? = null

    override fun createIntent(context: Context, input: RequestContract<Intent>): Intent {
        request = input
        srcPath = input.input.extras?.getString(StringLookup.lookup(3841))

        val targetUriString = input.input.extras?.getString(StringLookup.lookup(3842))
        // Stays null when the extra is absent, so parseResult then leaves the result's data
        // unchanged.
        targetUri = targetUriString?.let { Uri.parse(targetUriString) }

        return input.input
    }

    override fun parseResult(resultCode: Int, intent: Intent?): ResultContract<ActivityResult> {
        return request?.let {
            var innerIntent = intent
            // A result can arrive without an Intent, so a fresh one is made to hold the Uri and
            // path.
            if (null == innerIntent) {
                innerIntent = Intent()
            }

            // 将目标Uri写入结果Intent的data
            targetUri?.let { uri -> innerIntent.data = uri }
            // 在结果中附带源文件路径
            srcPath?.let { innerIntent.putExtra(StringLookup.lookup(3844), srcPath) }

            ResultContract(it.handler, it.requestCode, ActivityResult(resultCode, innerIntent))
        } ?: kotlin.run {
            ResultContract(null, -1, ActivityResult(resultCode, intent))
        }
    }
}

/*
 * Launches a looked-up action with the request's Uri as an extra, then sets that same Uri as the
 * result Intent's data, so the caller gets the Uri whatever the other activity returns.
 * createIntent stores both the request and the Uri, and parseResult relies on them.
 */
package com.sc.securewebview.jsbridge.permission

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContract
import crypto.StringLookup

class BridgeTakePictureResultContract : ActivityResultContract<RequestContract<Uri>, ResultContract<ActivityResult>>() {
    private var request: RequestContract<Uri>? = null
    /**
     * Reading it before createIntent has run throws, but parseResult reads it only when a request
     * is stored, and createIntent sets both together.
     */
    private lateinit var srcUri: Uri

    override fun createIntent(context: Context, input: RequestContract<Uri>): Intent {
        request = input
        srcUri = input.input

        return Intent(StringLookup.lookup(49011)).putExtra(StringLookup.lookup(49012), input.input)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): ResultContract<ActivityResult> {
        return request?.let {
            var innerIntent = intent
            if (null == innerIntent) {
                // A missing result Intent is replaced so the Uri still has somewhere to go.
                innerIntent = Intent()
            }

            // 将拍照目标Uri写入结果Intent的data
            innerIntent.data = srcUri
            ResultContract(it.handler, it.requestCode, ActivityResult(resultCode, innerIntent))
        } ?: kotlin.run {
            ResultContract(null, -1, ActivityResult(resultCode, intent))
        }
    }
}

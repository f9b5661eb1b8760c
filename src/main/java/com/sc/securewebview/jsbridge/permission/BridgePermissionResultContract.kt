/*
 * Turns an array of permission names into a launch Intent, then turns the returned names and grant
 * codes into a map from name to granted, tagged with the handler and request code. createIntent
 * records the request that parseResult later reads.
 */
package com.sc.securewebview.jsbridge.permission

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.activity.result.contract.ActivityResultContract
import crypto.StringLookup

class BridgePermissionResultContract : ActivityResultContract<RequestContract<Array<String>>, ResultContract<Map<String, Boolean>>>() {

    private var request: RequestContract<Array<String>>? = null

    override fun parseResult(resultCode: Int, intent: Intent?): ResultContract<Map<String, Boolean>> {
        return request?.let { requestCnt ->
            if (resultCode != Activity.RESULT_OK || intent == null) {
                ResultContract(requestCnt.handler, requestCnt.requestCode, emptyMap<String, Boolean>())
            } else {
                // A missing names array gives an empty map instead of failing.
                val permissions = intent.getStringArrayExtra(StringLookup.lookup(48520)) ?: return@let ResultContract(
                    requestCnt.handler,
                    requestCnt.requestCode,
                    emptyMap<String, Boolean>()
                )
                // A missing grant-code array is handled the same way.
                val grantResults = intent.getIntArrayExtra(StringLookup.lookup(48521)) ?: return@let ResultContract(
                    requestCnt.handler,
                    requestCnt.requestCode,
                    emptyMap<String, Boolean>()
                )
                // A code becomes true only when it equals PERMISSION_GRANTED, so PERMISSION_DENIED
                // or any other code is false.
                val grants = grantResults.map { it == PackageManager.PERMISSION_GRANTED }
                // zip stops at the shorter array, so extra names or codes are dropped, and a
                // repeated name keeps its last value. For example, names [A, B] with codes
                // [GRANTED, DENIED] give {A=true, B=false}.
                ResultContract(requestCnt.handler, requestCnt.requestCode, permissions.zip(grants).toMap())
            }
        } ?: kotlin.run {
            // If no request was stored, the result has a null handler, request code -1 and an
            // empty map.
            ResultContract(null, -1, emptyMap<String, Boolean>())
        }
    }

    override fun createIntent(context: Context, input: RequestContract<Array<String>>): Intent {
        request = input
        return Intent(StringLookup.lookup(48516)).putExtra(StringLookup.lookup(48517), input.input)
    }
}

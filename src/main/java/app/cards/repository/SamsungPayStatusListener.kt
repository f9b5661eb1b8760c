/*
 * Adapts the SDK status callback to a Boolean continuation. Success resumes true only when the
 * status code equals 2, and any failure resumes false.
 */
package app.cards.repository

import android.os.Bundle
import com.samsung.android.sdk.samsungpay.v2.StatusListener
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class SamsungPayStatusListener(private val continuation: Continuation<Boolean>) :
    StatusListener {
    override fun onFail(errorCode: Int, errorData: Bundle) {
        continuation.resume(false)
    }

    override fun onSuccess(status: Int, bundle: Bundle) {
        continuation.resume(status == 2)

    }

}

/*
 * Reports the outcome of a single Dexter permission request to a bridge callback. Denial fails
 * with a fixed message, a grant succeeds with no payload, and a rationale prompt simply continues
 * the request, so nothing extra is shown and exactly one reply follows.
 */
package com.sc.feature_ember.jshandler.contact_picker

import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.PermissionListener
import com.sc.feature_webview.jsbridge.CallBackFunction
import eqwhbtf.an_2

class ContactPermissionListener(
    private val callback: CallBackFunction
) : PermissionListener {
    override fun onPermissionDenied(response: PermissionDeniedResponse) {
        callback.failed(an_2.a(27523))
    }

    override fun onPermissionGranted(response: PermissionGrantedResponse) {
        callback.success()
    }

    override fun onPermissionRationaleShouldBeShown(
        response: PermissionRequest,
        token: PermissionToken
    ) {
        token.continuePermissionRequest()
    }
}

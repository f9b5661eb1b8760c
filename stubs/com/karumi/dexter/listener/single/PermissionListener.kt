/*
 * Stand-in for Dexter's single-permission listener (com.karumi:dexter, served by no registry).
 */
package com.karumi.dexter.listener.single

import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest

interface PermissionListener {
    fun onPermissionGranted(response: PermissionGrantedResponse)

    fun onPermissionDenied(response: PermissionDeniedResponse)

    fun onPermissionRationaleShouldBeShown(permission: PermissionRequest, token: PermissionToken)
}

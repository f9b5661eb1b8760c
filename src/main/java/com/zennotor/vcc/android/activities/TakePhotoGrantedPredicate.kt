/*
 * Predicate that tests true only for a granted permission response, so any other response is
 * filtered out.
 */
package com.zennotor.vcc.android.activities

import io.reactivex.functions.Predicate
import com.zennotor.vcc.android.components.permissions.PermissionsComponent

internal object TakePhotoGrantedPredicate : Predicate<PermissionsComponent.PermissionResponse> {
    override fun test(value: PermissionsComponent.PermissionResponse)
            = value is PermissionsComponent.PermissionResponse.PermissionGranted
}

/*
 * Lets only a granted permission response through a stream filter; every other response type tests
 * false.
 */
package com.zennotor.vcc.android.activities

import io.reactivex.functions.Predicate
import com.zennotor.vcc.android.components.permissions.PermissionsComponent

internal object AudioChangeGrantedPredicate : Predicate<PermissionsComponent.PermissionResponse> {
    override fun test(value: PermissionsComponent.PermissionResponse)
            = value is PermissionsComponent.PermissionResponse.PermissionGranted
}

/*
 * Filters permission responses so that only a granted response passes downstream; denied or other
 * responses are dropped.
 */
package com.zennotor.vcc.android.activities

import io.reactivex.functions.Predicate
import com.zennotor.vcc.android.components.permissions.PermissionsComponent

internal object PendingPermissionGrantedPredicate : Predicate<PermissionsComponent.PermissionResponse> {
    override fun test(value: PermissionsComponent.PermissionResponse)
            = value is PermissionsComponent.PermissionResponse.PermissionGranted
}

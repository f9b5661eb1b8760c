/*
 * Contract for one permission's state as the UI sees it: it can be requested, and it reports its
 * rationale, granted and permanently denied status.
 */
package app.permissions

import androidx.compose.runtime.Stable
import com.google.accompanist.permissions.ExperimentalPermissionsApi

/**
 * Represents the state of a permission.
 *
 * Covers requesting the permission, whether a rationale should be shown
 * and whether the permission is granted or permanently denied.
 *
 */
@ExperimentalPermissionsApi
@Stable
interface PermissionState {
    /**
     * Requests the permission.
     */
    fun requestPermission()

    /**
     * Whether it's recommended to show in the UI a rationale.
     */
    fun shouldShowRationale(): Boolean

    /**
     * Whether the permission has been granted.
     */
    fun isGranted(): Boolean

    /**
     * Whether the permission is permanently denied, a status reported apart from granted and
     * rationale.
     */
    fun isPermanentlyDenied():Boolean

}

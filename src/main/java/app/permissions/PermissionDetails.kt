package app.permissions

import androidx.compose.runtime.Stable
import com.google.accompanist.permissions.ExperimentalPermissionsApi

/**
 * Details about a single permission.
 */
@ExperimentalPermissionsApi
@Stable
interface PermissionDetails{

    /**
     * If the user has denied the permission but the rationale can be shown
     */
    fun shouldShowRationale(): Boolean

    /**
     * Whether the permission is granted.
     */
    fun isGranted():Boolean

    /**
     * The permission associated
     */
    fun getPermission():String

}

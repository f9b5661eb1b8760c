/*
 * Tracks one runtime permission's granted and rationale status in Compose state, so composables
 * that read them recompose when they change. Both values are read from the platform once, when the
 * object is built. After that they change only through onPermissionResult, so the caller must pass
 * request results there. Changes made elsewhere, such as in system settings, show up only after
 * the next call.
 */
package app.permissions

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.compose.runtime.Stable
import androidx.compose.runtime.mutableStateOf
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.google.accompanist.permissions.ExperimentalPermissionsApi

/**
 * Implementation of [PermissionDetails] for a single permission.
 *
 */
@ExperimentalPermissionsApi
@Stable
class PermissionStateImpl(
    private val permission: String,
    private val context: Context,
    private val activity: Activity
) : PermissionDetails {
    // Permission requested state
    private val permissionRequested = mutableStateOf(false)
    /**
     * shouldShowRequestPermissionRationale returns false both before any request and after a
     * permanent denial, so this value alone cannot tell those two cases apart.
     */
    private val rationaleState =
        mutableStateOf(ActivityCompat.shouldShowRequestPermissionRationale(activity, permission))
    // Gets the granted status of the [android.Manifest.permission]
    private val grantedState =
        mutableStateOf(ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED)

    override fun getPermission(): String = permission

    override fun isGranted(): Boolean = grantedState.value

    override fun shouldShowRationale(): Boolean = rationaleState.value

    /**
     * Takes the granted flag from the result as given, without checking again. Rationale is
     * queried again so it matches the user's latest answer.
     */
    fun onPermissionResult(isGranted: Boolean) {
        // Update the granted state
        grantedState.value = isGranted
        // Refresh whether a rationale should be shown
        this.rationaleState.value = ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)
    }


}

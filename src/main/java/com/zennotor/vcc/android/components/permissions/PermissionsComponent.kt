/*
 * Declares the contract for checking and requesting Android runtime permissions, with results
 * delivered as RxJava streams. It also defines the handler interface that does the platform work
 * and the sealed set of responses. An implementation asks a PermissionRequestHandler to check
 * status, show the disabled dialog and send the system request. It then maps the arrays passed to
 * onRequestPermissionsResult into PermissionResponse values. Callers register a handler before
 * asking and remove it when done; the companion holds the request code used to match results and
 * aliases for platform permission strings.
 */
package com.zennotor.vcc.android.components.permissions

import android.Manifest
import android.app.Activity
import io.reactivex.Observable
import io.reactivex.Single

/**
 * Default argument values are declared here and apply to every implementation, so callers can omit
 * the popup flags and the callback.
 */
interface PermissionsComponent {

    /**
     * PERMISSION_REQUEST_CODE is passed to requestForPermissions and compared in
     * onRequestPermissionsResult; results carrying any other code are dropped by
     * PelvitorPermissionsComponent.
     */
    companion object {
        /** Android runtime permission request code. */
        const val PERMISSION_REQUEST_CODE = 666

        /** VCC runtime permission key for camera. */
        const val VCC_CAMERA = Manifest.permission.CAMERA

        /** VCC runtime permission key for audio. */
        const val VCC_AUDIO = Manifest.permission.RECORD_AUDIO

        /** VCC runtime permission key for sdcard. */
        const val VCC_SDCARD = Manifest.permission.WRITE_EXTERNAL_STORAGE

        /** VCC runtime permission key for phone state. */
        const val VCC_PHONE = Manifest.permission.READ_PHONE_STATE
    }

    /**
     * Checks given [permission] is granted for the application.
     */
    fun hasPermission(permission: String): Boolean

    /**
     * Returns true if [permission] was explicitly refused by the user.
     */
    fun isPermanentlyDisabledByUser(permission: String): Boolean

    /**
     * Checks the [permission] is granted for the application.
     * If the  [permission] is not granted asks user to give this [permission].
     * If user had explicitly refused the [permission] earlier, never show then notification again
     */
    fun askForPermission(permission: String, showPermissionDisabledPopup: Boolean = false): Single<PermissionResponse>

    /**
     * Checks the [permissions] is granted for the application.
     * If any of the [permissions] is not granted asks user to give those [permissions].
     * If user had explicitly refused any of the [permissions] earlier, never show then notification again
     */
    fun askForPermissions(permissions: Array<String>, showPermissionDisabledPopup: Boolean = false): Observable<out PermissionResponse>

    /**
     * Checks the [permissionsToCheck] is granted for the application.
     * If any of the [permissionsToCheck] is not granted asks user to give those [permissionsToCheck].
     * If user had explicitly refused any of the [permissionsToCheck] earlier, never show then notification again
     *
     * @param [askedPermissionCallback] invoked with a copy of [permissionsToCheck] before asking for them
     */
    fun checkPermissions(permissionsToCheck: List<String>, showPopup: Boolean = false, askedPermissionCallback: (permissionsToAskFor: ArrayList<String>) -> Unit = { }): Observable<out PermissionResponse>

    /**
     * Should be called by system on permission request result.
     * Proxy for [android.app.Activity#onRequestPermissionsResult] method.
     */
    fun onRequestPermissionsResult(activity: Activity, requestCode: Int, permissions: Array<String>, grantResults: IntArray)

    /**
     * Sets handler for permission actions, like checking for permission, showing dialogs and asking for permission.
     */
    fun setPermissionsRequestHandler(handler: PermissionRequestHandler)

    /**
     * Removes given permission asking handler.
     *
     * @param handler handler to remove.
     */
    fun removePermissionsRequestHandler(handler: PermissionRequestHandler)

    /**
     * checkForPermission returns a PackageManager status, and only PERMISSION_GRANTED counts as
     * granted; requestForPermissions must lead to onRequestPermissionsResult being called, or the
     * returned streams never emit.
     */
    interface PermissionRequestHandler {

        /**
         * Checks whether [permission] is granted.
         */
        fun checkForPermission(permission: String): Int

        /**
         * Shows dialog with information that [permission] is permanently disabled.
         */
        fun showDisabledPermissionDialog(permission: String)

        /**
         * Requests for permissions.
         */
        fun requestForPermissions(permissions: Array<String>, requestCode: Int)
    }

    /**
     * Every response carries the permission it concerns, so subscribers of a multi-permission
     * stream can match responses to permissions; a when expression over the three subclasses needs
     * no else branch.
     */
    sealed class PermissionResponse(val permission: String) {
        /**
         * Signifies that [permission] has been granted
         */
        class PermissionGranted(permission: String) : PermissionResponse(permission)

        /**
         * Signifies that [permission] has been requested but denied
         */
        class PermissionDenied(permission: String) : PermissionResponse(permission)

        /**
         * Signifies that [permission] has been requested but renounced to authorize and should be disabled
         */
        class PermissionDisabled(permission: String) : PermissionResponse(permission)
    }
}

/*
 * Tracks Android runtime permission state and turns permission requests into RxJava streams of
 * PermissionResponse values. A registered PermissionRequestHandler does the checking, the dialog
 * and the system request. askForPermissions sends the request and returns the shared
 * PublishSubject, limited to one response per requested permission. onRequestPermissionsResult
 * feeds that subject, and it stores refusals made without a rationale in the injected
 * SharedPreferences, keyed by permission name. A later request for such a permission gets
 * PermissionDisabled at once, without a new system request.
 */
package com.zennotor.vcc.android.components.permissions

import android.app.Activity
import android.content.SharedPreferences
import android.content.pm.PackageManager
import dagger.Lazy
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import timber.log.Timber

@Singleton
class PelvitorPermissionsComponent @Inject constructor(@Named(value = "permissionsPreferences") private val permissionsPreferences: Lazy<SharedPreferences>

) : PermissionsComponent {
    /**
     * Null until setPermissionsRequestHandler is called; while null, hasPermission reports false
     * and no dialog or request is made.
     */
    private var handler: PermissionsComponent.PermissionRequestHandler? = null

    /**
     * Hot subject shared by every pending request: a subscriber sees only responses emitted after
     * it subscribed, and askForPermissions bounds each subscription with take.
     */
    private val askedPermissionsEmitter: PublishSubject<PermissionsComponent.PermissionResponse> = PublishSubject.create()

    /** Runtime permissions are always treated as supported. */
    fun areDynamicPermissionsSupported() = true

    /**
     * Writes false instead of removing the key, which isPermanentlyDisabledByUser reads the same
     * way because its default is false.
     */
    private fun clearPermanentlyDisabledByUser(permission: String) =
        permissionsPreferences.get().edit().putBoolean(permission, false).apply()

    private fun setPermanentlyDisabledByUser(permission: String) =
        permissionsPreferences.get().edit().putBoolean(permission, true).apply()

    /**
     * A granted permission returns at once; otherwise take(1) in askForPermissions makes the
     * stream emit exactly one item, which becomes the Single's value.
     */
    override fun askForPermission(permission: String, showPermissionDisabledPopup: Boolean): Single<PermissionsComponent.PermissionResponse> {
        return if (hasPermission(permission)) {
            Single.just(PermissionsComponent.PermissionResponse.PermissionGranted(permission))
        } else {
            Single.fromObservable(askForPermissions(arrayOf(permission), showPermissionDisabledPopup))
        }
    }

    override fun askForPermissions(permissions: Array<String>, showPermissionDisabledPopup: Boolean): Observable<out PermissionsComponent.PermissionResponse> {
        // An empty array would give take(0), completing with no response, so check throws
        // IllegalStateException instead.
        check(permissions.isNotEmpty())

        // hasPermission runs first, so a granted permission also has any stale flag cleared. Only
        // the first match is reported: for [CAMERA, RECORD_AUDIO] with both disabled, the stream
        // emits just PermissionDisabled(CAMERA) and nothing is requested.
        val disabledPermission = permissions.firstOrNull {
            !hasPermission(it) && isPermanentlyDisabledByUser(it)
        }

        if (disabledPermission != null) {
            if (showPermissionDisabledPopup) {
                handler?.showDisabledPermissionDialog(disabledPermission)
            }

            return Observable.just(PermissionsComponent.PermissionResponse.PermissionDisabled(disabledPermission))
        }

        // Already granted permissions in the array are requested again too; their answers come
        // back through onRequestPermissionsResult like the rest.
        handler?.requestForPermissions(permissions, PermissionsComponent.PERMISSION_REQUEST_CODE)

        // Completes after one response per requested permission, e.g. two responses for a two-item
        // array.
        return askedPermissionsEmitter
                .take(permissions.size.toLong())
    }

    override fun checkPermissions(permissionsToCheck: List<String>, showPopup: Boolean, askedPermissionCallback: (permissionsToAskFor: ArrayList<String>) -> Unit): Observable<out PermissionsComponent.PermissionResponse> {
        Timber.d("checkPermissions permissionsToCheck:$permissionsToCheck, showPopup:$showPopup")
        // The callback always receives the full list, even when askForPermissions later returns
        // PermissionDisabled without asking.
        askedPermissionCallback(ArrayList(permissionsToCheck))
        return askForPermissions(permissionsToCheck.toTypedArray(), showPopup)
    }

    override fun hasPermission(permission: String): Boolean {
        return if (areDynamicPermissionsSupported()) {
            // With no handler the comparison is null == PERMISSION_GRANTED, which is false.
            val hasPermission = handler?.checkForPermission(permission) == PackageManager.PERMISSION_GRANTED
            Timber.d("Permission for:%s is:%s", permission, hasPermission)

            // Being granted now makes a stored refusal stale; clearing it lets later requests
            // reach the system again.
            if (hasPermission && isPermanentlyDisabledByUser(permission)) {
                clearPermanentlyDisabledByUser(permission)
            }

            hasPermission
        } else {
            true
        }
    }

    override fun isPermanentlyDisabledByUser(permission: String): Boolean {
        return permissionsPreferences.get().getBoolean(permission, false)
    }

    override fun onRequestPermissionsResult(activity: Activity, requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // Results for any other request code are ignored and emit nothing.
        if (requestCode == PermissionsComponent.PERMISSION_REQUEST_CODE) {
            // grantResults is read at the same index, so it must be at least as long as
            // permissions.
            permissions.forEachIndexed { index, permission ->
                when {
                    grantResults[index] == PackageManager.PERMISSION_GRANTED -> {
                        clearPermanentlyDisabledByUser(permission)
                        askedPermissionsEmitter.onNext(PermissionsComponent.PermissionResponse.PermissionGranted(permission))
                    }
                    // A denial with no rationale to show is treated as permanent and stored, so
                    // later askForPermissions calls answer PermissionDisabled without a system
                    // request.
                    areDynamicPermissionsSupported() && !activity.shouldShowRequestPermissionRationale(permission) -> {
                        setPermanentlyDisabledByUser(permission)
                        askedPermissionsEmitter.onNext(PermissionsComponent.PermissionResponse.PermissionDisabled(permission))
                    }
                    else -> {
                        // Denied, but a rationale can still be shown: no flag is stored, so the
                        // permission can be asked for again.
                        askedPermissionsEmitter.onNext(PermissionsComponent.PermissionResponse.PermissionDenied(permission))
                    }
                }
            }
        }
    }

    override fun removePermissionsRequestHandler(handler: PermissionsComponent.PermissionRequestHandler) {
        Timber.d("removePermissionsRequestHandler, handler: $handler, existing: ${this.handler}")
        // Clears only the handler that is currently registered, so removing one that has already
        // been replaced keeps the newer one.
        if (this.handler == handler) {
            this.handler = null
        }
    }

    override fun setPermissionsRequestHandler(handler: PermissionsComponent.PermissionRequestHandler) {
        Timber.d("setPermissionsRequestHandler, handler: $handler")
        // Replaces any earlier handler without notifying it.
        this.handler = handler
    }
}

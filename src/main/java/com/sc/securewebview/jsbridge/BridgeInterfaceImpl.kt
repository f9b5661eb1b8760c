/*
 * Implements the host services on the AndroidX Activity Result APIs, registered on the given
 * fragment. Construction registers five launchers. Each request carries a RequestContract that
 * pairs the asking BridgeHandler with its requestCode, and the same contract comes back with the
 * result. Fragment.registerForActivityResult throws once the fragment is past its created state,
 * so build an instance during the fragment's initialisation or onCreate. With a null fragment
 * every launcher stays null and all launch methods do nothing.
 */
package com.sc.securewebview.jsbridge

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.core.app.ActivityOptionsCompat
import androidx.fragment.app.Fragment
import com.sc.securewebview.SecureWebView
import com.sc.securewebview.jsbridge.permission.BridgeActivityResultContract
import com.sc.securewebview.jsbridge.permission.BridgeCropPictureResultContract
import com.sc.securewebview.jsbridge.permission.BridgePermissionResultContract
import com.sc.securewebview.jsbridge.permission.BridgeSelectPhotoResultContract
import com.sc.securewebview.jsbridge.permission.BridgeTakePictureResultContract
import com.sc.securewebview.jsbridge.permission.RequestContract
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

@SuppressLint("all")
class BridgeInterfaceImpl(
    private var fragment: Fragment? = null,
    override val hostWebView: SecureWebView,
    override var threadPool: ExecutorService = Executors.newCachedThreadPool()
) : BridgeInterface {
    /**
     * Each launcher sends a RequestContract through the system call, and the contract returns with
     * the result. This lets the callback reach the right handler without a lookup table.
     */
    private var permissionLauncher: ActivityResultLauncher<RequestContract<Array<String>>>? = null
    private var activityLauncher: ActivityResultLauncher<RequestContract<Intent>>? = null
    private var takePictureLauncher: ActivityResultLauncher<RequestContract<Uri>>? = null
    private var selectPhotoLauncher: ActivityResultLauncher<RequestContract<String>>? = null
    private var cropPictureLauncher: ActivityResultLauncher<RequestContract<Intent>>? = null

    /**
     * Runs at construction, so the launchers exist before any handler tries to launch.
     */
    init {
        registerActivityLauncherCallBack()
    }

    private fun registerActivityLauncherCallBack() {
        // A result whose requestCode is -1 is dropped. Any other code goes back to the handler
        // stored in the contract. The other four launchers below follow the same rule.
        permissionLauncher = fragment?.registerForActivityResult(
            BridgePermissionResultContract()
        ) { resultContract -> if (resultContract.requestCode != -1) resultContract.handler?.onRequestPermissionsResult(resultContract) }
        activityLauncher = fragment?.registerForActivityResult(BridgeActivityResultContract()) { resultContract ->
            if (resultContract.requestCode != -1) resultContract.handler?.onActivityResult(resultContract)
        }
        takePictureLauncher =
            fragment?.registerForActivityResult(BridgeTakePictureResultContract()) { resultContract ->
                if (resultContract.requestCode != -1) resultContract.handler?.onActivityResult(resultContract)
            }
        selectPhotoLauncher =
            fragment?.registerForActivityResult(BridgeSelectPhotoResultContract()) { resultContract ->
                if (resultContract.requestCode != -1) resultContract.handler?.onActivityResult(resultContract)
            }
        cropPictureLauncher =
            fragment?.registerForActivityResult(BridgeCropPictureResultContract()) { resultContract ->
                if (resultContract.requestCode != -1) resultContract.handler?.onActivityResult(resultContract)
            }
    }

    private fun requestPermissions(handler: BridgeHandler, requestCode: Int, permissions: Array<String>) {
        permissionLauncher?.launch(RequestContract(handler, requestCode, permissions))
    }

    /**
     * Only this launcher passes ActivityOptionsCompat. The others launch with default options.
     */
    override fun startActivityForResult(handler: BridgeHandler, intent: Intent, requestCode: Int, options: ActivityOptionsCompat?) {
        activityLauncher?.launch(RequestContract(handler, requestCode, intent), options)
    }

    override fun selectMediaContent(handler: BridgeHandler, requestCode: Int, mediaType: String) {
        selectPhotoLauncher?.launch(RequestContract(handler, requestCode, mediaType))
    }

    override fun takePicture(handler: BridgeHandler, requestCode: Int, outputUri: Uri) {
        takePictureLauncher?.launch(RequestContract(handler, requestCode, outputUri))
    }

    override fun cropPhoto(handler: BridgeHandler, cropIntent: Intent, requestCode: Int) {
        cropPictureLauncher?.launch(RequestContract(handler, requestCode, cropIntent))
    }

    /**
     * Comes from the web view, not the fragment, so it is available even when no fragment was
     * given.
     */
    override val context: Context
        get() = hostWebView.context
    override val hostFragment: Fragment?
        get() = fragment

    /**
     * Returns true only if every permission is granted. For example, with CAMERA granted and
     * RECORD_AUDIO denied, it returns false at the second entry. It also returns false when there
     * is no fragment or attached activity. An empty argument list returns true.
     */
    override fun hasPermission(vararg permissions: String): Boolean {
        for (permission in permissions) {
            val result = (fragment != null && fragment!!.activity != null
                    && (fragment!!.activity
                ?.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED))
            if (!result) {
                return false
            }
        }
        return true
    }

    override fun requestPermission(handler: BridgeHandler, requestCode: Int, vararg permissions: String) {
        // A vararg arrives as Array<out String>. Copying it gives the Array<String> that the
        // permission launcher's RequestContract type needs.
        requestPermissions(handler, requestCode, permissions.toList().toTypedArray())
    }

    override fun unregisterLauncherCallBack() {
        permissionLauncher?.unregister()
        activityLauncher?.unregister()
    }
}

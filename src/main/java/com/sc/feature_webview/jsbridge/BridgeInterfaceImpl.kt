/*
 * Implements the bridge host on top of a Fragment. Construction registers one
 * ActivityResultLauncher per contract. Each request method wraps the handler, request code and
 * payload in a BridgeRequest and launches the matching launcher. The result callback gets back a
 * BridgeResult carrying that handler and forwards it whenever requestCode differs from RESULT_OK.
 * The web view must be set with setHostWebview before hostWebView is read.
 */
package com.sc.feature_webview.jsbridge

import android.annotation.SuppressLint
import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.core.app.ActivityOptionsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.findNavController
import bridge.contract.BridgeRequest
import bridge.contract.FileChooserContract
import bridge.contract.GetContentContract
import bridge.contract.ImageCaptureContract
import bridge.contract.IntentForwardContract
import bridge.contract.PermissionRequestContract
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

@SuppressLint("all")
class BridgeInterfaceImpl(
    private val fragment: Fragment,
    override var threadPool: ExecutorService = Executors.newCachedThreadPool(),
) : BridgeInterface {
    /**
     * Reading hostWebView before setHostWebview throws UninitializedPropertyAccessException.
     */
    private lateinit var _webView: BridgeWebView

    //set with web view
    fun setHostWebview(webView: BridgeWebView) {
        _webView = webView
    }

    private lateinit var permissionLauncher: ActivityResultLauncher<BridgeRequest<Array<String>>>

    private lateinit var activityLauncher: ActivityResultLauncher<BridgeRequest<Intent>>

    private lateinit var takePictureLauncher: ActivityResultLauncher<BridgeRequest<Uri>>

    private lateinit var selectPhotoLauncher: ActivityResultLauncher<BridgeRequest<String>>

    private lateinit var cropPictureLauncher: ActivityResultLauncher<BridgeRequest<Intent>>

    /**
     * Registration sits in init because Fragment.registerForActivityResult throws
     * IllegalStateException once the fragment is past its created state, so this object must be
     * built early.
     */
    init {
        registerActivityLauncherCallBack()
    }

    private fun registerActivityLauncherCallBack() {
        // The handler travels inside the request and returns on the result, so one launcher serves
        // any number of handlers; a null handler means the result is dropped.
        permissionLauncher =
            fragment.registerForActivityResult(PermissionRequestContract()) { bridgeResult ->
                if (bridgeResult.requestCode != RESULT_OK) bridgeResult.handler?.onRequestPermissionsResult(
                    bridgeResult
                )
            }
        activityLauncher =
            fragment.registerForActivityResult(IntentForwardContract()) { bridgeResult ->
                if (bridgeResult.requestCode != RESULT_OK) bridgeResult.handler?.onActivityResult(
                    bridgeResult
                )
            }
        takePictureLauncher =
            fragment.registerForActivityResult(ImageCaptureContract()) { bridgeResult ->
                if (bridgeResult.requestCode != RESULT_OK) bridgeResult.handler?.onActivityResult(
                    bridgeResult
                )
            }

        selectPhotoLauncher =
            fragment.registerForActivityResult(GetContentContract()) { bridgeResult ->
                if (bridgeResult.requestCode != RESULT_OK) bridgeResult.handler?.onActivityResult(
                    bridgeResult
                )
            }

        cropPictureLauncher =
            fragment.registerForActivityResult(FileChooserContract()) { bridgeResult ->
                if (bridgeResult.requestCode != RESULT_OK) bridgeResult.handler?.onActivityResult(
                    bridgeResult
                )
            }
    }

    /**
     * Releases the permission and general activity launchers, after which requestPermission and
     * startActivityForResult can no longer be used.
     */
    override fun unregisterLauncherCallBack() {
        permissionLauncher.unregister()
        activityLauncher.unregister()
    }

    private fun requestPermissions(
        handler: BridgeHandler,
        requestCode: Int,
        permissions: Array<String>,
    ) {
        permissionLauncher.launch(BridgeRequest(handler, requestCode, permissions), null)
    }

    override fun hasPermission(vararg permission: String): Boolean {
        // all returns true on an empty array, so a call with no permissions reports granted; the
        // !! throws NullPointerException if the fragment is detached.
        return permission.all {
            fragment.activity!!.checkSelfPermission(it) == PackageManager.PERMISSION_GRANTED
        }
    }

    override fun popBackStack() {
        hostFragment.findNavController().popBackStack()
    }


    override fun requestPermission(
        handler: BridgeHandler,
        requestCode: Int,
        vararg permissions: String,
    ) {
        // The vararg already arrives as Array<String>; toList().toTypedArray() builds a separate
        // copy before it is wrapped in the request.
        requestPermissions(handler, requestCode, permissions.toList().toTypedArray())
    }

    override fun cropPhoto(handler: BridgeHandler, intent: Intent, requestCode: Int) {
        // Cropping goes through the FileChooserContract launcher, with no launch options.
        cropPictureLauncher.launch(BridgeRequest(handler, requestCode, intent), null)
    }

    override fun selectMediaContent(
        handler: BridgeHandler,
        requestCode: Int,
        mimeTypeFilter: String,
    ) {
        selectPhotoLauncher.launch(BridgeRequest(handler, requestCode, mimeTypeFilter), null)
    }

    override fun takePicture(handler: BridgeHandler, requestCode: Int, uri: Uri) {
        takePictureLauncher.launch(BridgeRequest(handler, requestCode, uri), null)
    }

    override fun startActivityForResult(
        handler: BridgeHandler,
        intent: Intent,
        requestCode: Int,
        bundle: ActivityOptionsCompat?,
    ) {
        // This is the only launcher that forwards caller-supplied launch options; the others pass
        // null.
        activityLauncher.launch(BridgeRequest(handler, requestCode, intent), bundle)
    }


    /**
     * requireActivity and requireContext throw IllegalStateException when the fragment is not
     * attached, so read these only while it is.
     */
    override val activity: FragmentActivity
        get() = fragment.requireActivity()

    override val context: Context
        get() = fragment.requireContext()

    override val hostFragment: Fragment
        get() = fragment

    override val hostWebView: BridgeWebView
        get() = _webView
}

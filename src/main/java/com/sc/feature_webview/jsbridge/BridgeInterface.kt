/*
 * Gives bridge handlers access to their host: the activity, fragment, web view and a thread pool.
 * It also offers calls that start system flows (media picking, camera, cropping, permissions,
 * other activities), each tagged with the requesting handler so the result can be routed back to
 * it.
 */
package com.sc.feature_webview.jsbridge

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.app.ActivityOptionsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import java.util.concurrent.ExecutorService

interface BridgeInterface {
    val activity: FragmentActivity

    val context: Context

    val hostFragment: Fragment

    val hostWebView: BridgeWebView

    val threadPool: ExecutorService

    fun selectMediaContent(
        handler: BridgeHandler,
        requestCode: Int,
        mimeTypeFilter: String
    )

    /**
     * bundle defaults to null, meaning the activity is launched without extra options.
     */
    fun startActivityForResult(
        handler: BridgeHandler,
        intent: Intent,
        requestCode: Int,
        bundle: ActivityOptionsCompat? = null
    )

    fun takePicture(
        handler: BridgeHandler,
        requestCode: Int,
        uri: Uri
    )

    fun requestPermission(
        handler: BridgeHandler,
        requestCode: Int,
        vararg args: String
    )

    fun cropPhoto(
        handler: BridgeHandler,
        intent: Intent,
        requestCode: Int
    )

    fun unregisterLauncherCallBack()

    fun hasPermission(vararg args: String): Boolean


    fun popBackStack()

}

/*
 * Describes the host services a bridge handler can use: the context, the hosting fragment and web
 * view, a thread pool, permission checks, and launchers for activity results, media picking,
 * camera capture and cropping. Each launching method takes the calling BridgeHandler and a
 * requestCode. The result comes back to that same handler's onActivityResult or
 * onRequestPermissionsResult, so a handler that starts several requests tells the replies apart by
 * requestCode. unregisterLauncherCallBack releases launchers when the host is done with them.
 */
package com.sc.securewebview.jsbridge

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.app.ActivityOptionsCompat
import androidx.fragment.app.Fragment
import com.sc.securewebview.SecureWebView
import java.util.concurrent.ExecutorService

interface BridgeInterface {
    val context: Context
    /**
     * Can be null. In BridgeInterfaceImpl a null fragment means no launcher is registered, so
     * every launch request does nothing.
     */
    val hostFragment: Fragment?
    val hostWebView: SecureWebView
    /**
     * Executor for work a handler runs off the calling thread.
     */
    val threadPool: ExecutorService

    /**
     * Indicates whether all the given permissions are already granted
     */
    fun hasPermission(vararg permissions: String): Boolean

    /**
     * Will request specific permissions and result will be delivered in
     * [BridgeHandler.onRequestPermissionsResult]
     *
     * @param handler     handle specific the handler of callback, must not null
     * @param requestCode flag for your result
     * @param permissions permission array
     */
    fun requestPermission(handler: BridgeHandler, requestCode: Int, vararg permissions: String)

    /**
     * Start a new activity for result and can handle result in [BridgeHandler.onActivityResult]
     *
     * @param handler     handle specific the handler of callback, must not null
     * @param intent      intent
     * @param requestCode request code
     * @param options     param for `ActivityResultLauncher.launch` method
     */
    fun startActivityForResult(
        handler: BridgeHandler,
        intent: Intent,
        requestCode: Int,
        options: ActivityOptionsCompat? = null
    )

    /**
     * Will select media content such as image or video for result and can handle result
     * in [BridgeHandler.onActivityResult]
     *
     * @param handler     handle specific the handler of callback, must not null
     * @param mediaType   the type of media content to select
     * @param requestCode request code
     */
    fun selectMediaContent(handler: BridgeHandler, requestCode: Int, mediaType: String)

    /**
     * Will camera take picture for result and can handle result in
     * [BridgeHandler.onActivityResult]
     *
     * @param handler     handle specific the handler of callback, must not null
     * @param requestCode request code
     * @param outputUri   the uri of picture
     */
    fun takePicture(handler: BridgeHandler, requestCode: Int, outputUri: Uri)

    /**
     * Will crop picture for result and can handle result in [BridgeHandler.onActivityResult]
     *
     * @param handler     handle specific the handler of callback, must not null
     * @param cropIntent  intent param
     * @param requestCode request code
     */
    fun cropPhoto(handler: BridgeHandler, cropIntent: Intent, requestCode: Int)

    /**
     * Unregister the permission and activity ActivityResultLaunchers
     */
    fun unregisterLauncherCallBack()
}

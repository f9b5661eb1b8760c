/*
 * Stand-in for Dexter (com.karumi:dexter, the runtime-permission library, which no registry
 * serves): only the chain the Ember contact picker calls. check() reports a permission that is
 * already granted at once; otherwise it asks for it through the activity's result registry (after
 * the listener's rationale step when the activity says one is due) and reports the user's answer.
 */
package com.karumi.dexter

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.PermissionListener
import java.util.concurrent.atomic.AtomicInteger

class Dexter private constructor(private val activity: Activity) {
    private lateinit var request: PermissionRequest
    private var listener: PermissionListener? = null

    fun withPermission(permission: String): Dexter = apply { request = PermissionRequest(permission) }

    fun withListener(listener: PermissionListener): Dexter = apply { this.listener = listener }

    fun check() {
        val listener = listener ?: return
        val permission = request.name
        when {
            ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED ->
                listener.onPermissionGranted(PermissionGrantedResponse(request))
            ActivityCompat.shouldShowRequestPermissionRationale(activity, permission) ->
                listener.onPermissionRationaleShouldBeShown(request, PermissionToken { ask(listener) })
            else -> ask(listener)
        }
    }

    private fun ask(listener: PermissionListener) {
        val registry = (activity as ComponentActivity).activityResultRegistry
        var launcher: ActivityResultLauncher<String>? = null
        launcher = registry.register(
            "dexter#" + requests.incrementAndGet(),
            ActivityResultContracts.RequestPermission()
        ) { granted ->
            launcher?.unregister()
            if (granted) {
                listener.onPermissionGranted(PermissionGrantedResponse(request))
            } else {
                listener.onPermissionDenied(PermissionDeniedResponse(request))
            }
        }
        launcher.launch(request.name)
    }

    companion object {
        private val requests = AtomicInteger()

        @JvmStatic
        fun withContext(context: Context): Dexter = Dexter(context as Activity)
    }
}

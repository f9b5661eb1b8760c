/*
 * Runnable whose kind selects one of two jobs on target. Kind 0 turns an AppStartTrace's timers
 * into an app-start metric with three sub-traces and passes it on. Any other value builds a
 * QR-only BarcodeView for a BarcodeScannerPlugin and inserts it beside the host web view. The cast
 * of target must match kind, or run throws ClassCastException.
 */
package app.perf

import android.view.ViewGroup
import android.widget.FrameLayout
import app.barcode.BarcodeDecoderFactory
import app.files.BarcodeScannerPlugin
import com.google.firebase.perf.metrics.AppStartTrace
import com.google.firebase.perf.util.Constants
import com.google.firebase.perf.v1.ApplicationProcessState
import com.google.firebase.perf.v1.i_2
import com.google.zxing.BarcodeFormat
import com.journeyapps.barcodescanner.BarcodeView
import com.journeyapps.barcodescanner.camera.CameraSettings

class ViewTask(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                // Builds the app start trace with its onCreate, onStart and onResume sub-traces.
                val trace = target as AppStartTrace
                val metric = i_2.z()
                metric.l(Constants.TraceNames.APP_START_TRACE_NAME.toString())
                // The root span runs from trace.b() to trace.l, and the sub-spans run from b() to
                // j, j to k and k to l, so together they cover it: starts of 1000, 1500 and 1700
                // µs with an end of 2000 give 500, 200 and 300, summing to the total of 1000.
                metric.i(trace.b().getMicros())
                metric.j(trace.b().getDurationMicros(trace.l))
                val subtraces = ArrayList<i_2>(3)
                val onCreate = i_2.z()
                onCreate.l(Constants.TraceNames.ON_CREATE_TRACE_NAME.toString())
                onCreate.i(trace.b().getMicros())
                onCreate.j(trace.b().getDurationMicros(trace.j))
                subtraces.add(onCreate.build())
                val onStart = i_2.z()
                onStart.l(Constants.TraceNames.ON_START_TRACE_NAME.toString())
                onStart.i(trace.j.getMicros())
                onStart.j(trace.j.getDurationMicros(trace.k))
                subtraces.add(onStart.build())
                val onResume = i_2.z()
                onResume.l(Constants.TraceNames.ON_RESUME_TRACE_NAME.toString())
                onResume.i(trace.k.getMicros())
                onResume.j(trace.k.getDurationMicros(trace.l))
                subtraces.add(onResume.build())
                // copyOnWrite must come before the static setters write into metric.instance, so a
                // message already produced by build is not changed.
                metric.copyOnWrite()
                i_2.k(metric.instance, subtraces)
                val session = trace.r_3.build()
                metric.copyOnWrite()
                i_2.m(metric.instance, session)
                trace.b.c(metric.build(), ApplicationProcessState.FOREGROUND_BACKGROUND)
            }
            else -> {
                val scanner = target as BarcodeScannerPlugin
                scanner.barcodeView = BarcodeView(scanner.cordova.getActivity())
                val formats: MutableList<BarcodeFormat> = ArrayList()
                formats.add(BarcodeFormat.QR_CODE)
                scanner.barcodeView!!.setDecoderFactory(BarcodeDecoderFactory(formats))
                var cameraSettings = CameraSettings()
                cameraSettings.a = 0
                scanner.barcodeView!!.setCameraSettings(cameraSettings)
                val layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
                )
                val parentView = scanner.cordova.getHostWebView()
                // Requires a host web view whose parent is a ViewGroup; a null web view or any
                // other parent makes this cast throw.
                val parentParent = parentView?.parent as ViewGroup
                parentParent.addView(scanner.barcodeView, layoutParams)
                scanner.previewShown = true
                // The preview was added to the web view's own parent, so bringing the web view to
                // the front keeps it drawn above the camera view.
                scanner.cordova.getHostWebView()?.bringToFront()
                // resume comes last, after the decoder, camera settings and attachment are in
                // place; as view operations, these steps must run on the UI thread.
                scanner.barcodeView!!.resume()
            }
        }
    }
}

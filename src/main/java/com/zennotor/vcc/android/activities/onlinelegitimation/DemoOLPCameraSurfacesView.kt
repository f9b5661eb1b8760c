/*
 * Hosts the online-legitimation camera, choosing per call between a WebRTC-backed view and a
 * fallback CameraView according to webRtcController.isWebRtcAvailable. Construction injects the
 * controller and configuration provider from the UI component and inflates the layout. Attaching
 * to the window shows the chosen surface and the debug box, and detaching hides them. Camera
 * operations such as start, stop, callbacks, facing, flash, photo capture and the face-detection
 * subject are forwarded to whichever view is active at that moment. Availability is read anew on
 * every call, so start and stop reach the same view only while it stays unchanged.
 */
package com.zennotor.vcc.android.activities.onlinelegitimation

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import app.olp.components.DaggerLibuiComponent

import dagger.internal.Preconditions
import javax.inject.Inject
import io.reactivex.subjects.BehaviorSubject
import timber.log.Timber
import com.di.InjectionContext
import com.zennotor.libraries.cameraview.library.src.main.java.com.google.android.cameraview.CameraCallback
import com.zennotor.libraries.cameraview.library.src.main.java.com.google.android.cameraview.CameraView
import com.zennotor.util.extensions.bindView
import com.zennotor.util.extensions.isNotInEditMode
import com.zennotor.vcc.android.R
import com.zennotor.vcc.android.view.debugview.ScreenDebugView
import com.zennotor.vcc.android.webrtc.WebRtcController
import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider

import kotlin.jvm.JvmOverloads

class DemoOLPCameraSurfacesView
@JvmOverloads
constructor(
            context: Context,
            attrs: AttributeSet? = null,
            defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    //region Views
    private val fallbackOLPCameraView: CameraView by bindView(R.id.fallback_olp_camera_view)
    private val webRtcOLPCameraView: WebRtcOLPCameraView by bindView(R.id.webrtc_olp_camera_view)
    // Debug overlay for the agent direction; it is shown only when the configuration allows debug
    // options.
    private val videoAgentHostScreenDebugView: ScreenDebugView by bindView(R.id.video_agent_host_onscreen_debug_view)
    //endregion

    //region Dependencies
    @Inject lateinit var clientApplicationConfigurationProvider: IClientApplicationConfigurationProvider
    // Read on every camera call to pick between the two surfaces.
    @Inject lateinit var webRtcController: WebRtcController
    //endregion

    init {
        // In the layout editor injection and inflation are skipped, so the lateinit fields stay
        // unset there.
        if (isNotInEditMode) {
            // The cast assumes the UI component is a DaggerLibuiComponent; any other type throws
            // ClassCastException.
            val component = InjectionContext.getUiComponent() as DaggerLibuiComponent
            injectMembers(component)

            // Inflated into this view with attachToRoot true, so the children looked up through
            // bindView are inside this layout.
            LayoutInflater.from(context).inflate(R.layout.olp_camera_surfaces_layout, this, true)
        }
        // Tags the debug view with AGENT_DIRECTION_ID, the same id the show and hide helpers match
        // on.
        initScreenDebugView()
    }


    //region View state logic

    override fun onAttachedToWindow() {
        Timber.d("onAttachedToWindow")

        super.onAttachedToWindow()
        onViewVisible()
    }

    override fun onDetachedFromWindow() {
        Timber.d("onDetachedFromWindow")
        // Hiding runs before super completes detachment, and showing in onAttachedToWindow runs
        // after super, so both happen while the view is attached.
        onViewHidden()

        super.onDetachedFromWindow()
    }

    private fun onViewVisible() {
        Timber.d("onViewVisible")
        // Only one surface is made visible; the other keeps its current visibility.
        if (webRtcController.isWebRtcAvailable) {
            webRtcOLPCameraView.visibility = View.VISIBLE
        } else {
            fallbackOLPCameraView.visibility = View.VISIBLE
        }
        showConsultantVideoQualityBox(AGENT_DIRECTION_ID)
    }

    private fun onViewHidden() {
        Timber.d("onViewHidden")
        if (webRtcController.isWebRtcAvailable) {
            webRtcOLPCameraView.visibility = View.GONE
        } else {
            fallbackOLPCameraView.visibility = View.GONE
        }
        hideConsultantVideoQualityBox(AGENT_DIRECTION_ID)
    }

    // Pulls both dependencies from the core component by hand. The !! throws if the component is
    // null, and checkNotNull throws with the given message if either getter returns null.
    private fun injectMembers(daggerComponent: DaggerLibuiComponent?) {
        this.webRtcController = Preconditions.checkNotNull(daggerComponent!!.coreComponent.webRtcController(),
            "Cannot return null from a non-@Nullable component method")
        this.clientApplicationConfigurationProvider = Preconditions.checkNotNull(daggerComponent.coreComponent.clientApplicationConfigurationProvider(),
            "Cannot return null from a non-@Nullable component method")
    }
    //endregion


    //region Camera
    fun start() {
        Timber.i("start")
        if (webRtcController.isWebRtcAvailable) {
            webRtcOLPCameraView.start()
        } else {
            fallbackOLPCameraView.start()
        }
    }

    fun stop() {
        Timber.i("stop")
        if (webRtcController.isWebRtcAvailable) {
            webRtcOLPCameraView.stop()
        } else {
            fallbackOLPCameraView.stop()
        }
    }

    fun addCallback(cameraViewCallback: CameraCallback) {
        Timber.i("addCallback")
        if (webRtcController.isWebRtcAvailable) {
            webRtcOLPCameraView.addCallback(cameraViewCallback)
        } else {
            fallbackOLPCameraView.addCallback(cameraViewCallback)
        }
    }

    fun removeCallback(cameraViewCallback: CameraCallback) {
        Timber.i("removeCallback")
        if (webRtcController.isWebRtcAvailable) {
            webRtcOLPCameraView.removeCallback(cameraViewCallback)
        } else {
            fallbackOLPCameraView.removeCallback(cameraViewCallback)
        }
    }

    // Returns the active view's facing constant unchanged; its values are those the underlying
    // view defines.
    fun getFacing() : Int {
        return if (webRtcController.isWebRtcAvailable) {
            webRtcOLPCameraView.facing
        } else {
            fallbackOLPCameraView.getFacing()
        }
    }

    fun setFacing(facing: Int) {
        Timber.i("setFacing, facing: %s", facing)

        if (webRtcController.isWebRtcAvailable) {
            webRtcOLPCameraView.facing = facing
        } else {
            fallbackOLPCameraView.setFacing(facing)
        }
    }

    fun setFlash(flash: Int) {
        Timber.i("setFlash, flash: %s", flash)

        if (webRtcController.isWebRtcAvailable) {
            webRtcOLPCameraView.flash = flash
        } else {
            fallbackOLPCameraView.setFlash(flash)
        }
    }

    fun getFlash() : Int {
        return if (webRtcController.isWebRtcAvailable) {
            webRtcOLPCameraView.flash
        } else {
            fallbackOLPCameraView.getFlash()
        }
    }

    fun takePhoto() {
        Timber.i("takePhoto")

        if (webRtcController.isWebRtcAvailable) {
            webRtcOLPCameraView.takePhoto()
        } else {
            fallbackOLPCameraView.takePhoto()
        }
    }

    // Returns the active view's subject; a BehaviorSubject replays its latest FaceDetectedStatus
    // to new subscribers, so late observers still get the current state.
    fun getFaceDetectedSubject() : BehaviorSubject<FaceDetectedStatus> {
        return if (webRtcController.isWebRtcAvailable) {
            webRtcOLPCameraView.faceDetectedSubject
        } else {
            fallbackOLPCameraView.getFaceDetectedSubject()
        }
    }
    //endregion

    //region ScreenDebugView
    private fun initScreenDebugView() {
        Timber.d("initScreenDebugView")

        videoAgentHostScreenDebugView.setAgentDirectionId(AGENT_DIRECTION_ID)
    }

    private fun hideConsultantVideoQualityBox(directionId: String) {
        Timber.d("hideConsultantVideoQualityBox directionId:$directionId")

        // Any id other than AGENT_DIRECTION_ID is only logged as an error, and nothing is hidden.
        when (directionId) {
            AGENT_DIRECTION_ID -> {
                videoAgentHostScreenDebugView.visibility = View.GONE
            }
            else -> {
                Timber.e("hideConsultantVideoQualityBox wrong direction id:$directionId")
            }
        }
    }

    private fun showConsultantVideoQualityBox(directionId: String) {
        Timber.d("showConsultantVideoQualityBox directionId:$directionId")

        when(directionId) {
            // Showing is gated by allowDisplayDebugOptions: with it false the box is set to GONE
            // even on the show path, so onViewVisible with debug options off leaves it hidden.
            AGENT_DIRECTION_ID -> videoAgentHostScreenDebugView.visibility = (if (clientApplicationConfigurationProvider.getAllowDisplayDebugOptions()) {
                View.VISIBLE
            } else {
                View.GONE
            })
            else -> Timber.e("showConsultantVideoQualityBox wrong direction id:$directionId")
        }
    }
    //endregion

    companion object {
        /**
         * The only direction id the show and hide helpers accept; it is also passed to the debug
         * view in initScreenDebugView.
         */
        const val AGENT_DIRECTION_ID = "a"
    }

}

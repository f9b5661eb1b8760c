/*
 * Chooses, each time a video view is needed, between a WebRTC path and an OpenGL path, inflates
 * the matching layout into a ViewStub, and hands the new surface to that path's renderer. Each
 * attach method first pulls the WebRTC controller, presenter and object from the UI injection
 * component. It then asks the controller whether WebRTC is available, and only in that case fills
 * the WebRTC renderer fields from the presenter and object. The OpenGL renderers come from the
 * constructor and may be null; if so, the surface is still inflated and returned but goes to no
 * renderer.
 */
package com.zennotor.vcc.android

import android.view.SurfaceView
import android.view.ViewStub
import app.olp.components.DaggerLibuiComponent
import dagger.internal.Preconditions
import javax.inject.Inject
import timber.log.Timber
import com.di.InjectionContext
import com.zennotor.vcc.android.activities.opengl.GlYuvSurfaceView
import com.zennotor.vcc.android.webrtc.WebRtcController
import com.zennotor.vcc.android.webrtc.WebRtcObject
import com.zennotor.vcc.android.webrtc.WebRtcPresenter
import org.webrtc.SurfaceViewRenderer

class VideoSurfaceController(openglSurfaceRenderer: RemoteVideoSurfaceRenderer<in GlYuvSurfaceView>?,openglLocalSurfaceRenderer: LocalVideoSurfaceRenderer<SurfaceView>?) {

    private val openglSurfaceRenderer: RemoteVideoSurfaceRenderer<GlYuvSurfaceView>?

    private val openglLocalSurfaceRenderer: LocalVideoSurfaceRenderer<SurfaceView>?

    private var webRtcSurfaceRenderer: RemoteVideoSurfaceRenderer<in SurfaceViewRenderer>? = null


    /**
     * Both WebRTC renderer fields stay null until initializeWebrtcFields runs on the WebRTC path.
     */
    private var webRtcLocalSurfaceRenderer: LocalVideoSurfaceRenderer<SurfaceViewRenderer>? = null


    /**
     * Prefix for every debug log message from this class.
     */
    private val debug = "VideoSurfaceController"

    /**
     * These three fields are filled by initialize(), so reading any of them before an attach
     * method has run throws UninitializedPropertyAccessException.
     */
    @Inject
    internal lateinit var webRtcController: WebRtcController

    @Inject
    internal lateinit var webRtcPresenter: WebRtcPresenter

    @Inject
    internal lateinit var webRtcObject: WebRtcObject

    // Lazy injection.
    private var initialized = false

    // Lazy initialization of webrtc fields.
    private var initializedWebrtcFields = false

    init {
        // The cast narrows the contravariant parameter type to the exact stored type, and generics
        // are erased, so no runtime check happens here.
        this.openglSurfaceRenderer = openglSurfaceRenderer as RemoteVideoSurfaceRenderer<GlYuvSurfaceView>?
        this.openglLocalSurfaceRenderer = openglLocalSurfaceRenderer
    }

    private fun initialize() {
        if (!initialized) {
            // The cast requires the UI component to be a DaggerLibuiComponent; any other type
            // throws ClassCastException here.
            val component = InjectionContext.getUiComponent() as DaggerLibuiComponent
            // Each dependency is read from the core component, and checkNotNull throws
            // NullPointerException with the given message if it is null.
            VideoSurfaceController_MembersInjector.injectWebRtcController(this,
                Preconditions.checkNotNull(component.coreComponent.webRtcController(),
                    "Cannot return null from a non-@Nullable component method"))
            VideoSurfaceController_MembersInjector.injectWebRtcPresenter(this,
                Preconditions.checkNotNull(component.coreComponent.webRtcPresenter(),
                    "Cannot return null from a non-@Nullable component method"))
            VideoSurfaceController_MembersInjector.injectWebRtcObject(this,
                Preconditions.checkNotNull(component.coreComponent.webRtcObject(),
                    "Cannot return null from a non-@Nullable component method"))
            // The flag is set only after all three injections succeed, so a failure leaves it
            // false and the next attach call tries again.
            initialized = true
        }
    }

    /**
     * The injected presenter and object must already be set, so initialize() has to run before
     * this.
     */
    private fun initializeWebrtcFields() {
        if (initializedWebrtcFields) {
            return
        }
        // On the WebRTC path the presenter itself acts as the remote renderer.
        webRtcSurfaceRenderer = webRtcPresenter as RemoteVideoSurfaceRenderer<SurfaceViewRenderer>
        webRtcLocalSurfaceRenderer = webRtcObject.localVideo
        initializedWebrtcFields = true
    }

    /**
     * A ViewStub can be inflated only once, so calling this twice with the same stub fails.
     */
    fun attachLocalSurface(surfaceStub: ViewStub):SurfaceView {
        this.initialize()
        var localSurface:SurfaceView
        // Availability is checked on every call, so if it changes between calls the local and
        // remote surfaces can take different paths.
        if (webRtcController.isWebRtcAvailable) {
            initializeWebrtcFields()
            Timber.d("$debug using webRTC local surface")
            surfaceStub.layoutResource = R.layout.webrtc_local_surface_view
            // The WebRTC layout's root must be a SurfaceViewRenderer, or this cast throws
            // ClassCastException.
            localSurface = surfaceStub.inflate() as SurfaceViewRenderer
            // Puts the local preview above other media surfaces in the window, such as the remote
            // video.
            localSurface.setZOrderMediaOverlay(true)

            // If localVideo is null, the inflated surface is returned without being given to any
            // renderer.
            webRtcObject.localVideo?.apply {
                this.localSurface = localSurface
            }
        } else {
            Timber.d("$debug using openGL local surface")
            surfaceStub.layoutResource = R.layout.opengl_local_surface_view
            localSurface = surfaceStub.inflate() as SurfaceView
            localSurface.setZOrderMediaOverlay(true)
            openglLocalSurfaceRenderer?.localSurface = localSurface
        }
        return localSurface
    }



    fun attachRemoteSurface(surfaceStub: ViewStub) : SurfaceView {
        this.initialize()
        var remoteSurface :SurfaceView
        if (webRtcController.isWebRtcAvailable) {
            initializeWebrtcFields()
            Timber.d("$debug using webRTC remote surface")
            surfaceStub.layoutResource = R.layout.webrtc_surface_view
            remoteSurface = surfaceStub.inflate() as SurfaceViewRenderer
            // initializeWebrtcFields has normally set this already; if it is null, the presenter
            // is used instead.
            if (webRtcSurfaceRenderer == null) {
                webRtcSurfaceRenderer = webRtcPresenter
            }
            (webRtcSurfaceRenderer as? RemoteVideoSurfaceRenderer<SurfaceViewRenderer>)?.setRemoteSurface(remoteSurface,"a")
        } else {
            Timber.d("$debug using openGL remote surface")
            surfaceStub.layoutResource = R.layout.opengl_surface_view
            // The OpenGL layout's root must be a GlYuvSurfaceView, or this cast throws
            // ClassCastException.
            remoteSurface = surfaceStub.inflate() as GlYuvSurfaceView
            openglSurfaceRenderer?.setRemoteSurface(remoteSurface,"a")
        }
        return remoteSurface
    }

}

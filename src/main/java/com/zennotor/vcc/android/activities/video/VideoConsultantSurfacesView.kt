/*
 * Shows the consultant's video for a host direction ("a") and a guest direction ("aII"), using two
 * WebRTC surfaces when WebRTC is available and otherwise one GL-rendered fallback surface for the
 * host only. The init block injects dependencies, inflates the layout and gives the fallback
 * surface the injected YUV renderer. Each setVisibility(VISIBLE) call picks the surfaces, attaches
 * them to the video component, adds layout listeners that report their on-screen sizes, and tags
 * the debug views with their direction ids. Any other visibility detaches both views.
 * validateConsultantView then shows or hides one direction's surface and debug box.
 */
package com.zennotor.vcc.android.activities.video

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.SurfaceView
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import dagger.internal.Preconditions
import javax.inject.Inject
import timber.log.Timber
import com.di.InjectionContext
import com.zennotor.util.extensions.bindView
import com.zennotor.vcc.android.R
import com.zennotor.vcc.android.activities.opengl.GlYuvSurfaceView
import com.zennotor.vcc.android.activities.opengl.IGlYuvRenderer
import com.zennotor.vcc.android.business.VccMediaServicesController
import com.zennotor.vcc.android.components.video.VideoComponent
import com.zennotor.vcc.android.view.debugview.ScreenDebugView
import com.zennotor.vcc.android.webrtc.WebRtcController
import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider
import app.olp.components.DaggerLibuiComponent

/**
 * A ConstraintLayout that owns no video logic itself; it picks surfaces and forwards them and
 * their sizes to the injected video component.
 */
class VideoConsultantSurfacesView @JvmOverloads constructor(context: Context, attrs: android.util.AttributeSet? = null, defStyleAttr: Int = 0) :
        ConstraintLayout(context, attrs, defStyleAttr) {

    @Inject
    lateinit var clientApplicationConfigurationProvider: IClientApplicationConfigurationProvider
    /**
     * Not a WebRTC [SurfaceView]
     */
    private val fallbackConsultantSurface: SurfaceView by bindView(R.id.consultant_video_surface_new)
    private val webRtcConsultantSurfaceHost: SurfaceView by bindView(R.id.consultant_video_surface_webrtc_host_new)
    private val webRtcConsultantSurfaceGuest: SurfaceView by bindView(R.id.consultant_video_surface_webrtc_guest_new)
    private val videoAgentHostScreenDebugView: ScreenDebugView by bindView(R.id.video_agent_host_onscreen_debug_view)
    private val videoAgentGuestScreenDebugView: ScreenDebugView by bindView(R.id.video_agent_guest_onscreen_debug_view)
    private val parentLayout: ConstraintLayout by bindView(R.id.video_consultant_surfaces)
    @Inject
    lateinit var vccMediaServicesController: VccMediaServicesController
    @Inject
    lateinit var iGlYuvRenderer: IGlYuvRenderer
    @Inject
    lateinit var webRtcController: WebRtcController
    @Inject
    lateinit var videoComponent: VideoComponent
    /**
     * Assigned only in attachVideoSurfaces; being lateinit, reading it before the view was first
     * made visible throws UninitializedPropertyAccessException.
     */
    private lateinit var consultantSurfaceHost: SurfaceView
    /**
     * Stays null when WebRTC is unavailable, so every guest-direction step below uses safe calls
     * and does nothing in that case.
     */
    private var consultantSurfaceGuest: SurfaceView? = null
    /**
     * The view whose global visible rect gives the host size; in both branches it is the same
     * object as the host surface.
     */
    private lateinit var consultantVideoSurfaceHostMeasurementView: View
    private var consultantVideoSurfaceGuestMeasurementView: View? = null
    // Uses getGlobalVisibleRect, so the reported size is the on-screen, clipped part of the
    // surface, not its full layout bounds.
    private val hostLayoutChangeListener = View.OnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
        val bounds = Rect()
        consultantVideoSurfaceHostMeasurementView.getGlobalVisibleRect(bounds)
        videoComponent.notifyConsultantViewSizeChanged(bounds.width(), bounds.height(),
                "a")
    }
    private val guestLayoutChangeListener = View.OnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
        val bounds: Rect? = consultantVideoSurfaceGuestMeasurementView?.run { Rect().apply() { getGlobalVisibleRect(this) } }
        videoComponent.notifyConsultantViewSizeChanged(bounds?.width() ?: 0, bounds?.height() ?: 0,
                "aII")
    }
    // Reports the parent's own size for the host direction when it differs from the host's
    // visible rect. For example, a 1080x1920 parent with a host visible rect of 1080x1800
    // sends 1080x1920 for "a", while equal sizes send nothing extra because the host listener
    // already reported them.
    private val parentLayoutChangeListener = View.OnLayoutChangeListener { _, left, top, right, bottom, _, _, _, _ ->
        val bounds = Rect()
        consultantVideoSurfaceHostMeasurementView.getGlobalVisibleRect(bounds)
        if (bottom - top != bounds.height() || right - left != bounds.width())
            videoComponent.notifyConsultantViewSizeChanged(right - left, bottom - top,
                    "a")
    }

    /**
     * Runs on every transition to VISIBLE, so the surface choice follows the current
     * isWebRtcAvailable value each time.
     */
    private fun attachVideoSurfaces() {
        Timber.d("attachVideoSurfaces")
        if (webRtcController.isWebRtcAvailable) {
            consultantSurfaceHost = webRtcConsultantSurfaceHost
            consultantSurfaceGuest = webRtcConsultantSurfaceGuest
            consultantVideoSurfaceHostMeasurementView = webRtcConsultantSurfaceHost
            consultantVideoSurfaceGuestMeasurementView = webRtcConsultantSurfaceGuest
        } else {
            consultantSurfaceHost = fallbackConsultantSurface
            consultantVideoSurfaceHostMeasurementView = fallbackConsultantSurface
        }
    }

    /**
     * INVISIBLE keeps the surface in the layout, occupying its space, while GONE removes it; an
     * active agent for the direction gets INVISIBLE, an inactive one GONE.
     */
    private fun getConsultantSurfaceVisibilityMode(directionId: String): Int {
        return if (vccMediaServicesController.isAgentActive(directionId)) View.INVISIBLE else View.GONE
    }

    /**
     * Ids other than "a" and "aII" change nothing and are only logged as errors; the same holds
     * for the three other show/hide helpers.
     */
    private fun hideConsultantVideoPlayerView(directionId: String) {
        Timber.i("hideConsultantVideoPlayerView directionId:".plus(directionId))
        when (directionId) {
            "aII" -> {
                consultantSurfaceGuest?.visibility = getConsultantSurfaceVisibilityMode(directionId)
            }
            "a" -> {
                consultantSurfaceHost.visibility = getConsultantSurfaceVisibilityMode(directionId)
            }
            else -> {
                Timber.e("hideConsultantVideoPlayerView wrong direction id:".plus(directionId))
            }
        }
    }

    /**
     * The debug box is always set to GONE here, regardless of the debug-options flag.
     */
    private fun hideConsultantVideoQualityBox(directionId: String) {
        Timber.d("hideConsultantVideoQualityBox directionId:".plus(directionId))
        when (directionId) {
            "aII" -> {
                videoAgentGuestScreenDebugView.visibility = View.GONE
            }
            "a" -> {
                videoAgentHostScreenDebugView.visibility = View.GONE
            }
            else -> {
                Timber.e("hideConsultantVideoQualityBox wrong direction id:".plus(directionId))
            }
        }
    }

    /**
     * Ties each debug view to the same direction id that the surfaces and size reports use.
     */
    private fun initScreenDebugView() {
        Timber.d("initScreenDebugView")
        videoAgentHostScreenDebugView.setAgentDirectionId("a")
        videoAgentGuestScreenDebugView.setAgentDirectionId("aII")
    }

    /**
     * Both views are detached even if the guest surface was never attached.
     */
    private fun onViewHidden() {
        Timber.d("onViewHidden")
        videoComponent.detachConsultantHostView()
        videoComponent.detachConsultantGuestView()
    }

    private fun onViewVisible() {
        Timber.d("onViewVisible")
        attachVideoSurfaces()
        setupDependencies()
        initScreenDebugView()
    }

    /**
     * Surfaces are handed to the video component before the size listeners exist, so the first
     * layout pass after attaching already reports sizes.
     */
    private fun setupDependencies() {
        Timber.d("setupDependencies")
        videoComponent.attachConsultantHostView(consultantSurfaceHost)
        videoComponent.attachConsultantGuestView(consultantSurfaceGuest)
        fallbackConsultantSurface.removeOnLayoutChangeListener(hostLayoutChangeListener)
        webRtcConsultantSurfaceHost.removeOnLayoutChangeListener(hostLayoutChangeListener)
        consultantVideoSurfaceHostMeasurementView.addOnLayoutChangeListener(hostLayoutChangeListener)
        webRtcConsultantSurfaceGuest.removeOnLayoutChangeListener(guestLayoutChangeListener)
        consultantVideoSurfaceGuestMeasurementView?.addOnLayoutChangeListener(guestLayoutChangeListener)
        parentLayout.removeOnLayoutChangeListener(parentLayoutChangeListener)
        parentLayout.addOnLayoutChangeListener(parentLayoutChangeListener)
    }

    private fun showConsultantVideoPlayerView(directionId: String) {
        Timber.d("showConsultantVideoPlayerView directionId:".plus(directionId))
        when (directionId) {
            "aII" -> {
                consultantSurfaceGuest?.visibility = View.VISIBLE
            }
            "a" -> {
                consultantSurfaceHost.visibility = View.VISIBLE
            }
            else -> {
                Timber.e("showConsultantVideoPlayerView wrong direction id:".plus(directionId))
            }
        }
    }

    /**
     * Even when asked to show, the box stays GONE unless the configuration allows debug options.
     */
    private fun showConsultantVideoQualityBox(directionId: String) {
        Timber.d("showConsultantVideoQualityBox directionId:".plus(directionId))
        when (directionId) {
            "aII" -> {
                videoAgentGuestScreenDebugView.visibility =
                        if (clientApplicationConfigurationProvider.getAllowDisplayDebugOptions()) View.VISIBLE else View.GONE
            }
            "a" -> {
                videoAgentHostScreenDebugView.visibility =
                        if (clientApplicationConfigurationProvider.getAllowDisplayDebugOptions()) View.VISIBLE else View.GONE
            }
            else -> {
                Timber.e("showConsultantVideoQualityBox wrong direction id:".plus(directionId))
            }
        }
    }

    /**
     * The base visibility is set before attaching or detaching, and every value other than
     * VISIBLE, INVISIBLE included, detaches both views.
     */
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        when (visibility) {
            View.VISIBLE -> {
                onViewVisible()
            }
            else -> {
                onViewHidden()
            }
        }
    }

    /**
     * Public entry point: true shows the direction's surface and its debug box (the latter subject
     * to the debug flag), false hides both.
     */
    fun validateConsultantView(directionId: String, viewVisible: Boolean) {
        Timber.d("validateConsultantView directionId:$directionId, viewVisible:$viewVisible")
        when (viewVisible) {
            true -> {
                showConsultantVideoPlayerView(directionId)
                showConsultantVideoQualityBox(directionId)
            }
            false -> {
                hideConsultantVideoPlayerView(directionId)
                hideConsultantVideoQualityBox(directionId)
            }
        }
    }

    init {
        // The cast is needed to reach appComponent and throws ClassCastException if the UI
        // component is of another type.
        val uiComponent = InjectionContext.getUiComponent() as DaggerLibuiComponent
        // checkNotNull throws with the given message if the component returns null, so every
        // injected field is non-null once init finishes.
        VideoConsultantSurfacesView_MembersInjector.injectWebRtcController(this,
                Preconditions.checkNotNull(uiComponent.coreComponent.webRtcController(),
                        "Cannot return null from a non-@Nullable component method"))
        VideoConsultantSurfacesView_MembersInjector.injectVideoComponent(this,
                Preconditions.checkNotNull(uiComponent.coreComponent.videoComponent(),
                        "Cannot return null from a non-@Nullable component method"))
        VideoConsultantSurfacesView_MembersInjector.injectClientApplicationConfigurationProvider(this,
                Preconditions.checkNotNull(uiComponent.coreComponent.clientApplicationConfigurationProvider(),
                        "Cannot return null from a non-@Nullable component method"))
        VideoConsultantSurfacesView_MembersInjector.injectVccMediaServicesController(this,
                Preconditions.checkNotNull(uiComponent.coreComponent.vccMediaServicesController(),
                        "Cannot return null from a non-@Nullable component method"))
        VideoConsultantSurfacesView_MembersInjector.injectIGlYuvRenderer(this,
                Preconditions.checkNotNull(uiComponent.coreComponent.iGlYuvRenderer(),
                        "Cannot return null from a non-@Nullable component method"))
        // attachToRoot is true, so the inflated children become children of this layout, where the
        // bindView ids are looked up.
        LayoutInflater.from(context).inflate(R.layout.video_consultant_surfaces_layout, this, true)
        (fallbackConsultantSurface as GlYuvSurfaceView).setGlRenderer(iGlYuvRenderer)
    }
}

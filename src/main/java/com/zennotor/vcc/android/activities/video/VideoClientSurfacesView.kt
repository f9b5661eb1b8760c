/*
 * Picks one of two camera surfaces and attaches it to the video component while the view is shown.
 * Dependencies are fetched by hand in init, and then the layout is inflated into this view. A
 * VISIBLE call chooses the webRTC surface when webRTC is available and the fallback surface
 * otherwise, shows it and attaches it. Any other visibility detaches the surface that was chosen
 * last.
 */
package com.zennotor.vcc.android.activities.video

import android.content.Context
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
import com.zennotor.util.extensions.isVisible
import com.zennotor.vcc.android.R
import com.zennotor.vcc.android.components.video.VideoComponent
import com.zennotor.vcc.android.webrtc.WebRtcController
import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider
import app.olp.components.DaggerLibuiComponent

/**
 * View that contains two client camera surfaces.
 * One of them is used by the fallback camera implementation, the other by webRTC.
 * If webRTC is available in current environment, client_camera_surface_webrtc_new
 * is used, otherwise client_camera_surface_new is used instead.
 */
class VideoClientSurfacesView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    @Inject
    lateinit var clientApplicationConfigurationProvider: IClientApplicationConfigurationProvider

    private var clientSurface: SurfaceView? = null

    @Inject
    lateinit var videoComponent: VideoComponent

    @Inject
    lateinit var webRtcController: WebRtcController

    private val webRtcClientSurface: SurfaceView by bindView(R.id.client_camera_surface_webrtc_new)
    private val fallbackClientSurface: SurfaceView by bindView(R.id.client_camera_surface_new)

    init {
        (InjectionContext.getUiComponent() as DaggerLibuiComponent).also {
            // The fields are filled straight from coreComponent. checkNotNull throws with the
            // given message if a getter returns null.
            webRtcController = Preconditions.checkNotNull(
                it.coreComponent.webRtcController(),
                "Cannot return null from a non-@Nullable component method"
            )
            videoComponent = Preconditions.checkNotNull(
                it.coreComponent.videoComponent(),
                "Cannot return null from a non-@Nullable component method"
            )
            clientApplicationConfigurationProvider = Preconditions.checkNotNull(
                it.coreComponent.clientApplicationConfigurationProvider(),
                "Cannot return null from a non-@Nullable component method"
            )
        }

        // attachToRoot is true, so both surface ids become children of this ConstraintLayout.
        LayoutInflater.from(context).inflate(R.layout.video_client_surfaces_layout, this, true)
    }

    private fun attachClientView() {
        clientSurface?.let { videoComponent.attachClientView(it) }
    }

    private fun attachVideoSurfaces() {
        Timber.d("attachVideoSurfaces")
        // The surface is chosen again on every show. Only the chosen surface is made visible here,
        // and the other keeps its layout visibility.
        clientSurface =
            if (webRtcController.isWebRtcAvailable) webRtcClientSurface else fallbackClientSurface
        clientSurface?.let { it.isVisible = true }
    }

    private fun setupDependencies() {
        Timber.d("setupDependencies")
        attachClientView()
    }

    fun onViewHidden() {
        Timber.d("onViewHidden")
        // clientSurface is kept after detaching. Before the first show it is null, and nothing
        // happens.
        clientSurface?.let { videoComponent.detachClientView(it) }
    }

    fun onViewVisible() {
        Timber.d("onViewVisible")
        attachVideoSurfaces()
        setupDependencies()
    }

    override fun setVisibility(visibility: Int) {
        // Visibility changes at once, before the surface is attached or detached.
        super.setVisibility(visibility)

        if (visibility == View.VISIBLE) {
            onViewVisible()
        } else {
            onViewHidden()
        }
    }

    /**
     * Toggles only the surface picked at the last show and does not detach it.
     */
    fun validateClientView(viewVisible: Boolean) {
        Timber.d("validateClientView, viewVisible:$viewVisible")
        clientSurface?.isVisible = viewVisible
    }
}

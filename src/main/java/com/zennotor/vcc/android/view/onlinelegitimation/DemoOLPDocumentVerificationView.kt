/*
 * Shows the document-scanner camera overlay and forwards its close and camera-switch buttons to a
 * delegate. Injection happens at construction, while button listeners and injected style colours
 * are applied each time the view is attached to a window. Each render call restarts the mask's
 * sway animation for the requested orientation, and clear stops it. Closing is routed through a
 * cancellation dialog from the popup component before the delegate hears about it.
 */
package com.zennotor.vcc.android.view.onlinelegitimation

import android.animation.AnimatorInflater
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.widget.ImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import javax.inject.Inject
import timber.log.Timber
import com.di.InjectionContext
import com.zennotor.util.extensions.bindView
import com.zennotor.util.extensions.isNotInEditMode
import com.zennotor.util.extensions.onClick
import com.zennotor.vcc.android.R
import com.zennotor.vcc.android.components.popup.PopupRenderingComponent
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.local.OLPSwayOrientation
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.local.OLPViewState
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.documentverification.OLPDocumentVerificationView
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.documentverification.OLPDocumentVerificationViewDelegate
import com.zennotor.vcc.android.widget.onlinelegitimation.DocumentCameraPreviewMask
import com.zennotor.vcc.shared.configuration.IStyleProvider

/**
 * Demo OLPDocumentVerificationView implementation: camera overlay for the document scanner.
 */
class DemoOLPDocumentVerificationView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr),
        OLPDocumentVerificationView {

    /**
     * Receives button events; while it is null, clicks are logged and then dropped because every
     * call goes through a safe call.
     */
    override var delegate: OLPDocumentVerificationViewDelegate? = null

    @Inject
    lateinit var styleProvider: IStyleProvider

    @Inject
    lateinit var popupRenderingComponent: PopupRenderingComponent

    private var hologramSwayRotationAnimation: ObjectAnimator? = null

    /**
     * Injection is skipped in the layout editor, leaving the lateinit fields unset there;
     * onAttachedToWindow checks the same flag before touching them.
     */
    init {
        if (isNotInEditMode) {
            InjectionContext.getUiComponent().inject(this)
        }
    }

    private val closePreview: ImageButton by bindView(R.id.demo_onlinelegitimation_camera_view_close_button)
    private val cameraFacingButton: ImageButton by bindView(R.id.demo_onlinelegitimation_camera_view_cameras_button)
    private val overlayView: DocumentCameraPreviewMask by bindView(R.id.demo_onlinelegitimation_camera_view_camera_overlay_view)

    private fun onCloseDocumentVerificationView(button: ImageButton) {
        Timber.d("onCloseDocumentVerificationView")
        // The delegate is not called here directly: its close callback is wrapped in a lambda
        // handed to the cancellation dialog, so it runs only if the dialog invokes that lambda.
        popupRenderingComponent.showOlpCancellationDialog(context, { delegate?.onDocumentVerificationCloseButtonClicked() })
    }

    private fun onSwitchCamerasButtonClicked(button: ImageButton) {
        Timber.d("onSwitchCamerasButtonClicked")
        delegate?.onDocumentVerificationCameraButtonClicked()
    }

    private fun setupButtonListeners() {
        Timber.d("setupButtonListeners")
        // Listeners are set on every attach; each call replaces the previous listener rather than
        // stacking a second one only if onClick sets rather than adds.
        cameraFacingButton.onClick { onSwitchCamerasButtonClicked(this) }
        closePreview.onClick { onCloseDocumentVerificationView(this) }
    }

    private fun setupDynamicStyles() {
        styleProvider.apply {
            setImageViewColor(cameraFacingButton, fastCustomizationConfig.clientIconDarkColor)
            setImageViewColor(closePreview, fastCustomizationConfig.clientIconDarkColor)
        }

    }

    override fun onAttachedToWindow() {
        Timber.d("onAttachedToWindow")
        super.onAttachedToWindow()
        if (isNotInEditMode) {
            setupButtonListeners()

            // The mask outline takes the border colour of the positive button, and its background
            // fill is switched off so only the stroke is drawn over the preview.
            val color = styleProvider.getColor(styleProvider
                    .fastCustomizationConfig
                    .clientPositiveButtonBackgroundGradient
                    .clientButtonBorder)

            overlayView.apply {
                setStrokeColor(color)
                backgroundEnabled = false
            }

            setupDynamicStyles()
        }
    }

    override fun render(viewState: OLPViewState.OLPDocumentVerificationViewState) {
        showDocumentSwayOverlay(viewState.swayOrientation)
    }

    private fun showDocumentSwayOverlay(swayOrientation: OLPSwayOrientation) {
        // Stopping the old animator and zeroing both axes matters when the orientation changes:
        // after a horizontal sway leaves rotationY at, say, 12 degrees, a vertical sway animating
        // only rotationX would otherwise keep that 12-degree tilt.
        hologramSwayRotationAnimation?.cancel()
        overlayView.rotationY = 0f
        overlayView.rotationX = 0f
        val swayRotationAnimator = when (swayOrientation) {
            OLPSwayOrientation.HORIZONTAL -> R.animator.sway_rotation_animator_horizontal
            OLPSwayOrientation.VERTICAL -> R.animator.sway_rotation_animator_vertical
        }
        // The cast requires each animator resource to inflate to an ObjectAnimator; the target is
        // set in code, so the resources name only the animated property.
        hologramSwayRotationAnimation = (AnimatorInflater.loadAnimator(context, swayRotationAnimator) as ObjectAnimator).apply {
            setTarget(overlayView)
        }.also { it.start() }
    }

    /**
     * Stops the sway but leaves the mask at whatever rotation it had reached; the next render
     * resets it and starts again.
     */
    fun clear() {
        hologramSwayRotationAnimation?.cancel()
    }
}

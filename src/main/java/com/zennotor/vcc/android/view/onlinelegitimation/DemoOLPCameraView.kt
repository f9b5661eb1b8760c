/*
 * Hosts a camera preview for the online legitimation photo flow and connects button taps, camera
 * events and rendered view states to an OLPCameraViewDelegate. Each render applies facing, torch
 * and loading state, and the first render also starts the preview and picks the overlay for the
 * photo type. Camera events arrive through one lazily built CameraCallback that forwards them to
 * internal handlers. Those handlers check the picture data before reporting success or failure to
 * the delegate. Going to the background or detaching from the window stops the preview, and
 * returning to the foreground restarts it after one second. A flag accepts one photo tap at a time
 * until a picture result comes back.
 */
package com.zennotor.vcc.android.view.onlinelegitimation

import android.content.Context
import android.media.Image
import android.util.AttributeSet
import android.view.View
import android.widget.ImageButton

import androidx.constraintlayout.widget.ConstraintLayout

import dagger.internal.Preconditions
import javax.inject.Inject
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import timber.log.Timber
import com.di.InjectionContext
import com.zennotor.libraries.cameraview.library.src.main.java.com.google.android.cameraview.CameraCallback
import com.zennotor.util.extensions.bindView
import com.zennotor.util.extensions.isNotInEditMode
import com.zennotor.util.extensions.onClick
import com.zennotor.util.extensions.subscribeWithDefaults
import com.zennotor.vcc.android.R
import com.zennotor.vcc.android.activities.initializing.ProgressWheel
import com.zennotor.vcc.android.activities.onlinelegitimation.DemoOLPCameraSurfacesView
import com.zennotor.vcc.android.components.lifecycle.LifecycleAppStateComponent
import com.zennotor.vcc.android.components.lifecycle.callbacks.LifecycleAppStateListener
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.local.OLPTakePhotoType
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.local.OLPViewState
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.takephoto.OLPCameraView
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.takephoto.OLPCameraViewDelegate
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.takephoto.TakePictureFailureType
import com.zennotor.vcc.android.logging.TraceLog
import com.zennotor.vcc.android.webrtc.WebRtcController
import com.zennotor.vcc.shared.configuration.IStyleProvider

import app.olp.components.DaggerLibuiComponent

import java.util.concurrent.TimeUnit

/**
 * The overloaded constructors allow inflation from XML, and the edit-mode checks keep injection
 * and camera work out of layout previews.
 */
class DemoOLPCameraView
@JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr),
    OLPCameraView,
    LifecycleAppStateListener {

    // Receives every user action and camera event; all calls on it are null-safe, so events raised
    // before a delegate is set are dropped.
    override var delegate: OLPCameraViewDelegate? = null

    // These lateinit fields are set by the init block only outside edit mode, so reading them in a
    // layout preview throws UninitializedPropertyAccessException.
    @Inject
    lateinit var lifecycleAppStateComponent: LifecycleAppStateComponent

    @Inject
    lateinit var styleProvider: IStyleProvider

    @Inject
    lateinit var webrtcController: WebRtcController

    // Called from onAttachedToWindow and undone by detachListeners on detach, so lifecycle
    // callbacks only reach this view while it is attached.
    private fun attachListeners() {
        lifecycleAppStateComponent.attachLifecycleAppStateListener(this)
    }

    private fun detachListeners() {
        lifecycleAppStateComponent.detachLifecycleAppStateListener(this)
    }

    private val cameraSurfaces: DemoOLPCameraSurfacesView by bindView(
        R.id.demo_onlinelegitimation_camera_view_camera_surface_view
    )
    private val progressWheel: ProgressWheel by bindView(
        R.id.demo_onlinelegitimation_camera_view_progress_wheel
    )
    private val progressCurtain: View by bindView(
        R.id.demo_onlinelegitimation_camera_view_progress_wheel_curtain
    )
    private val closeButton: ImageButton by bindView(
        R.id.demo_onlinelegitimation_camera_view_close_button
    )
    private val cameraFacingButton: ImageButton by bindView(
        R.id.demo_onlinelegitimation_camera_view_cameras_button
    )
    private val takePhotoButton: ImageButton by bindView(
        R.id.demo_onlinelegitimation_camera_view_photo_button
    )
    private val flashButton: ImageButton by bindView(
        R.id.demo_onlinelegitimation_camera_view_flash_button
    )
    private val overlayView: DemoOLPCameraOverlayView by bindView(
        R.id.demo_onlinelegitimation_camera_view_camera_overlay_view
    )

    // Cleared after the first render, so the preview start and overlay setup happen once per view
    // instance even if later states carry a different takePhotoType.
    private var isFirstRender = true
    // True means a tap on the photo button is accepted; both picture outcomes set it back to true.
    private var firstTakePhotoButtonClick = true
    // Disposed at the start of every renderOverlay call, so at most one face status subscription
    // is live.
    private var faceDetectionDisposable: Disposable? = null
    // Pending delayed preview restart scheduled by onAppForegrounded.
    private var foregroundRestartDisposable: Disposable? = null

    init {
        if (isNotInEditMode) {
            // Members injection through the UI component's provisions
            val uiComponent = InjectionContext.getUiComponent() as DaggerLibuiComponent
            // Each dependency comes from the app component and is null-checked before assignment;
            // a null provision throws with the given message instead of leaving the field unset.
            DemoOLPCameraView_MembersInjector.injectStyleProvider(
                this,
                Preconditions.checkNotNull(
                    uiComponent.coreComponent.styleProvider(),
                    "Cannot return null from a non-@Nullable component method"
                )
            )
            DemoOLPCameraView_MembersInjector.injectLifecycleAppStateComponent(
                this,
                Preconditions.checkNotNull(
                    uiComponent.coreComponent.lifecycleAppStateComponent(),
                    "Cannot return null from a non-@Nullable component method"
                )
            )
            DemoOLPCameraView_MembersInjector.injectWebrtcController(
                this,
                Preconditions.checkNotNull(
                    uiComponent.coreComponent.webRtcController(),
                    "Cannot return null from a non-@Nullable component method"
                )
            )
        }
    }

    // Built once and reused, so the instance given to addCallback in startCameraPreviewView is the
    // same one removeCallback later removes; a new object each time would never be unregistered.
    private val cameraViewCallback by lazy {
        object : CameraCallback() {
            override fun onCameraClosed(cameraView: View?) {
                this@DemoOLPCameraView.onCameraClosed()
            }

            override fun onCameraOpened(cameraView: View?, isFrontCamera: Boolean) {
                this@DemoOLPCameraView.onCameraOpened(isFrontCamera)
            }

            override fun onPictureTaken(cameraView: View?, data: ByteArray?) {
                this@DemoOLPCameraView.onPictureTaken(cameraView, data)
            }

            override fun onPreviewFrame(image: Image) {
                this@DemoOLPCameraView.onPreviewFrame(image)
            }
        }
    }

    internal fun onCameraClosed() {
        Timber.d("onCameraClosed")
        delegate?.onCameraClosed()
    }

    internal fun onCameraOpened(isFrontCamera: Boolean) {
        Timber.d("onCameraOpened, isFrontCamera:$isFrontCamera")
        delegate?.onCameraOpened(isFrontCamera)
    }

    private fun onChangeFlashButtonClicked(button: ImageButton) {
        Timber.d("onCameraChangeFlashButtonClicked")
        delegate?.onChangeFlashButtonClicked()
    }

    private fun onCloseButtonClicked(button: ImageButton) {
        Timber.d("onCameraCloseButtonClicked")
        delegate?.onCloseButtonClicked()
    }

    // Checks run in order, so a null view is reported even when data is also null. For example, a
    // present view with a zero-length array gives PHOTO_JPEG_DATA_IS_INVALID, and only non-empty
    // data reaches success.
    internal fun onPictureTaken(cameraView: View?, data: ByteArray?) {
        Timber.d("onPictureTaken, cameraView: $cameraView, data: $data")
        when {
            cameraView == null -> {
                onPictureTakenFailure(TakePictureFailureType.CAMERA_PREVIEW_VIEW_IS_NULL)
            }
            data == null -> {
                onPictureTakenFailure(TakePictureFailureType.PHOTO_JPEG_DATA_IS_NULL)
            }
            data.isEmpty() -> {
                onPictureTakenFailure(TakePictureFailureType.PHOTO_JPEG_DATA_IS_INVALID)
            }
            else -> {
                onPictureTakenSuccessfully(data)
            }
        }
    }

    // Tells the delegate first, then re-enables the photo button so the user can retry.
    private fun onPictureTakenFailure(failureType: TakePictureFailureType) {
        Timber.w("onPictureTakenFailure, failureType: ${failureType}")
        delegate?.onPhotoTakenFailure(failureType)
        firstTakePhotoButtonClick = true
    }

    // Also re-enables the photo button, so another photo can be taken after a success.
    private fun onPictureTakenSuccessfully(data: ByteArray) {
        Timber.d("onPictureTaken, data: ${data}")
        delegate?.onPhotoTakenSuccessfully(data)
        firstTakePhotoButtonClick = true
    }

    // Runs once per preview frame and passes the Image straight to the delegate; it is not closed
    // here.
    internal fun onPreviewFrame(image: Image) {
        TraceLog.trace("onPreviewFrame, image width: ${image.width}, height: ${image.height}")
        delegate?.onPreviewFrame(image)
    }

    // Shows the wheel and curtain until a later render with loading false hides them.
    private fun onSwitchCamerasButtonClicked(button: ImageButton) {
        Timber.d("onCameraChangeFacingButtonClicked")
        progressWheel.visibility = View.VISIBLE
        progressCurtain.visibility = View.VISIBLE
        delegate?.onSwitchCamerasButtonClicked()
    }

    // The flag turns a double tap into one capture: later taps are ignored until
    // onPictureTakenFailure or onPictureTakenSuccessfully resets it. If no picture callback
    // arrives, the button stays inert.
    private fun onTakePhotoButtonClicked(button: ImageButton) {
        Timber.d("onCameraTakePhotoButtonClicked")
        if (firstTakePhotoButtonClick) {
            delegate?.onTakePhotoButtonClicked()
            cameraSurfaces.takePhoto()
            firstTakePhotoButtonClick = false
        }
    }

    // Called only from the first render. The previous face subscription is disposed first, so
    // switching to any other type also stops face status updates.
    private fun renderOverlay(photoType: OLPTakePhotoType) {
        Timber.d("renderOverlay, photoType: $photoType")
        faceDetectionDisposable?.dispose()
        when (photoType) {
            OLPTakePhotoType.OLP_TAKE_PHOTO_DOCUMENT_BACK -> {
                overlayView.showDocumentOverlay()
            }
            OLPTakePhotoType.OLP_TAKE_PHOTO_DOCUMENT_FRONT -> {
                overlayView.showDocumentOverlay()
            }
            OLPTakePhotoType.OLP_TAKE_PHOTO_FACE -> {
                overlayView.showFaceOverlay()
                // distinctUntilChanged drops repeated equal statuses, and observeOn moves updates
                // to the main thread before they touch the overlay view.
                faceDetectionDisposable =
                    cameraSurfaces.getFaceDetectedSubject()
                        .distinctUntilChanged()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWithDefaults { status ->
                            Timber.d("Face detection status: $status")
                            overlayView.setFaceOverlayStatus(status)
                        }
            }
            // Additional photos get no guide overlay.
            OLPTakePhotoType.OLP_TAKE_PHOTO_ADDITIONAL -> {
                overlayView.clear()
            }
        }
    }

    // Invoked from onAttachedToWindow, so listeners are set each time the view is attached.
    private fun setupButtonListeners() {
        Timber.d("setupButtonListeners")
        closeButton.onClick(::onCloseButtonClicked)
        cameraFacingButton.onClick(::onSwitchCamerasButtonClicked)
        takePhotoButton.onClick(::onTakePhotoButtonClicked)
        flashButton.onClick(::onChangeFlashButtonClicked)
    }

    // Colors come from the fast customization config: the main color goes to the progress bar, the
    // positive gradient and light icon color go to the photo button, and the dark icon color goes
    // to the other buttons.
    private fun setupDynamicStyle() {
        val fastCustomization = styleProvider.fastCustomizationConfig
        progressWheel.setBarColor(styleProvider.getColor(fastCustomization.clientMainColor))
        styleProvider.setButtonGradientBackground(
            takePhotoButton,
            styleProvider.fastCustomizationConfig.clientPositiveButtonBackgroundGradient
        )
        styleProvider.setImageViewColor(
            takePhotoButton,
            styleProvider.fastCustomizationConfig.clientIconLightColor
        )
        styleProvider.setImageViewColor(
            closeButton,
            styleProvider.fastCustomizationConfig.clientIconDarkColor
        )
        styleProvider.setImageViewColor(
            flashButton,
            styleProvider.fastCustomizationConfig.clientIconDarkColor
        )
        styleProvider.setImageViewColor(
            cameraFacingButton,
            styleProvider.fastCustomizationConfig.clientIconDarkColor
        )
    }

    // Stops the preview and, through stopCameraPreviewView, tells the delegate it stopped.
    override fun onAppBackgrounded() {
        Timber.d("OLP camera view onAppBackgrounded")
        foregroundRestartDisposable?.dispose()
        stopCameraPreviewView()
    }

    override fun onAppFinished() {
        // nothing to do
    }

    override fun onAppForegrounded() {
        Timber.d("OLP camera view onAppForegrounded")

        // The restart is delayed by one second and observed on the main thread, because
        // startCameraPreviewView changes view visibility.
        foregroundRestartDisposable?.dispose()
        foregroundRestartDisposable = Completable
            .timer(1000, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWithDefaults {
                startCameraPreviewView()
            }
    }

    override fun onAppStarted() {
        // nothing to do
    }

    // Shows the loading curtain until startCameraPreviewView or a render hides it; all setup is
    // skipped in edit mode.
    override fun onAttachedToWindow() {
        Timber.d("onAttachedToWindow")
        super.onAttachedToWindow()

        if (isNotInEditMode) {
            progressWheel.visibility = View.VISIBLE
            progressCurtain.visibility = View.VISIBLE
            setupButtonListeners()
            setupDynamicStyle()
            attachListeners()
        }
    }

    // Detaches lifecycle listeners and stops the preview before the superclass detach, so the
    // camera is stopped whenever the view leaves the window.
    override fun onDetachedFromWindow() {
        Timber.d("onDetachedFromWindow")
        foregroundRestartDisposable?.dispose()
        if (isNotInEditMode) {
            detachListeners()
        }
        stopCameraPreviewView()
        super.onDetachedFromWindow()
    }

    // Hides the loading views and registers the shared callback before start, so the open event
    // and frames from the camera reach this view.
    override fun startCameraPreviewView() {
        Timber.d("startCameraPreviewView")
        if (isNotInEditMode) {
            progressWheel.visibility = View.GONE
            progressCurtain.visibility = View.GONE
            cameraSurfaces.addCallback(cameraViewCallback)
            cameraSurfaces.start()
        }
    }

    // Unregisters the callback before stopping, so events raised while stopping are not forwarded
    // through it; the delegate hears about the stop before stop runs.
    override fun stopCameraPreviewView() {
        Timber.d("stopCameraPreviewView")
        cameraSurfaces.removeCallback(cameraViewCallback)
        delegate?.onCameraPreviewStopped()
        cameraSurfaces.stop()
    }

    // Facing and torch are applied on every render. The flash button mirrors the torch state and
    // is shown only when WebRTC is not available.
    override fun render(viewState: OLPViewState.OLPCameraViewState) {
        Timber.d("render, viewState: $viewState")
        // Facing: 1 = front, 0 = back; flash: 2 = torch, 0 = off
        cameraSurfaces.setFacing(
            if (viewState.usingFrontCamera) {
                1
            } else {
                0
            }
        )
        cameraSurfaces.setFlash(
            if (viewState.usingTorchFlash) {
                2
            } else {
                0
            }
        )
        flashButton.isSelected = viewState.usingTorchFlash
        flashButton.visibility = if (!webrtcController.isWebRtcAvailable) View.VISIBLE else View.GONE
        // Starting the preview hides the progress views, but the two lines below then set them
        // again from viewState.loading. For example, loading true on the first render leaves the
        // wheel visible over the started preview.
        if (isFirstRender) {
            startCameraPreviewView()
            renderOverlay(viewState.takePhotoType)
            isFirstRender = false
        }
        progressWheel.visibility = if (viewState.loading) View.VISIBLE else View.GONE
        progressCurtain.visibility = if (viewState.loading) View.VISIBLE else View.GONE
    }

}

/*
 * Shows a captured photo for confirmation in the demo online legitimation flow and passes the
 * user's choice to a delegate. render decodes the supplied image bytes on a computation thread,
 * crops the bitmap to the preview size and displays it on the main thread. Styling and click
 * listeners are applied each time the view is attached, and the bitmap is recycled on detach.
 * Accepting hides accept and retake, shows cancel-upload and the progress wheel, and hands the
 * bitmap back to the delegate as bytes.
 */
package com.zennotor.vcc.android.view.onlinelegitimation

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.AttributeSet
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import app.olp.components.DaggerLibuiComponent

import dagger.internal.Preconditions
import javax.inject.Inject
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import com.di.InjectionContext
import com.zennotor.util.extensions.bindView
import com.zennotor.util.extensions.cropToPreviewSize
import com.zennotor.util.extensions.isNotInEditMode
import com.zennotor.util.extensions.observeOnMainThread
import com.zennotor.util.extensions.onClick
import com.zennotor.util.extensions.subscribeWithDefaults
import com.zennotor.vcc.android.R
import com.zennotor.vcc.android.activities.initializing.ProgressWheel
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.local.OLPViewState
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.takephoto.OLPTakenPhotoDelegate
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.takephoto.OLPTakenPhotoView
import com.zennotor.vcc.android.helpers.BitmapHelper
import com.zennotor.vcc.shared.configuration.IStyleProvider

class DemoOLPTakenPhotoView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), OLPTakenPhotoView {

    /**
     * Set in the init block through the members injector, but only outside edit mode, so every
     * reader of it is guarded by the same check.
     */
    @Inject
    lateinit var styleProvider: IStyleProvider

    /**
     * Receives all button actions; while it is null, a click only logs.
     */
    override var delegate: OLPTakenPhotoDelegate? = null

    private val progressWheel by bindView<ProgressWheel>(R.id.demo_onlinelegitimation_taken_photo_view_progress_wheel)
    private val closeButton by bindView<ImageButton>(R.id.demo_onlinelegitimation_taken_photo_view_close_button)
    private val acceptButton by bindView<ImageButton>(R.id.demo_onlinelegitimation_taken_photo_view_check_button)
    private val retakeButton by bindView<ImageButton>(R.id.demo_onlinelegitimation_taken_photo_view_recurring_button)
    private val cancelUploadButton by bindView<ImageButton>(R.id.demo_onlinelegitimation_taken_photo_view_cancel_upload_button)
    private val takenPhoto by bindView<ImageView>(R.id.demo_onlinelegitimation_taken_photo)

    /**
     * Raw image bytes from the last rendered state, which the decode pipeline in render starts
     * from.
     */
    private var photoBytes: ByteArray? = null
    /**
     * Holds the cropped bitmap, set on the main thread; it stays null until render's background
     * work finishes, so an accept click before that sends nothing to the delegate.
     */
    private var takenImageBitmap: Bitmap? = null

    /**
     * In edit mode the component graph is not consulted, so styleProvider stays uninitialised
     * there.
     */
    init {
        if (isNotInEditMode) {
            DemoOLPTakenPhotoView_MembersInjector.injectStyleProvider(this,
                    Preconditions.checkNotNull((InjectionContext.uiComponent as DaggerLibuiComponent).coreComponent.styleProvider(),
                            "Cannot return null from a non-@Nullable component method"))
        }
    }


    private fun onAcceptButtonClicked(button: ImageButton) {
        Timber.d("onAcceptButtonClicked")

        // INVISIBLE rather than GONE keeps the buttons' layout space, so the cancel button and
        // progress wheel appear without the layout shifting.
        retakeButton.visibility = View.INVISIBLE
        acceptButton.visibility = View.INVISIBLE

        cancelUploadButton.visibility = View.VISIBLE
        // The cropped bitmap is re-encoded here instead of sending photoBytes, so the delegate
        // receives the image as displayed.
        takenImageBitmap?.let {
            delegate?.onPhotoTakenAccepted(BitmapHelper.convertToByteArray(it))
        }

        progressWheel.visibility = View.VISIBLE
    }

    private fun onCancelUploadButtonClicked(button: ImageButton) {
        Timber.d("onCancelUploadButtonClicked")
        delegate?.onPhotoTakenCancelUploadPhoto()
    }

    private fun onCloseButtonClicked(button: ImageButton) {
        Timber.d("onCloseButtonClicked")
        delegate?.onPhotoTakenClose()
    }

    private fun onRetakePhotoButtonClicked(button: ImageButton) {
        Timber.d("onRetakePhotoButtonClicked")
        delegate?.onPhotoTakenRetake()
    }

    private fun setDynamicStyle() {
        // Accept uses the positive gradient with the light icon colour, retake and cancel-upload
        // share the active gradient, and close only gets the dark icon tint.
        progressWheel.barColor = styleProvider.getColor(styleProvider.fastCustomizationConfig.clientMainColor)
        styleProvider.setButtonGradientBackground(retakeButton, styleProvider.fastCustomizationConfig.clientActiveButtonBackgroundGradient)
        styleProvider.setImageViewColor(retakeButton, styleProvider.fastCustomizationConfig.clientActiveDeviceFontColor)

        styleProvider.setButtonGradientBackground(cancelUploadButton, styleProvider.fastCustomizationConfig.clientActiveButtonBackgroundGradient)
        styleProvider.setImageViewColor(cancelUploadButton, styleProvider.fastCustomizationConfig.clientActiveDeviceFontColor)

        styleProvider.setButtonGradientBackground(acceptButton, styleProvider.fastCustomizationConfig.clientPositiveButtonBackgroundGradient)
        styleProvider.setImageViewColor(acceptButton, styleProvider.fastCustomizationConfig.clientIconLightColor)

        styleProvider.setImageViewColor(closeButton, styleProvider.fastCustomizationConfig.clientIconDarkColor)
    }

    private fun setupButtonListeners() {
        Timber.d("setupButtonListeners")

        // Each method reference routes the click to a private handler that logs and then forwards
        // to the delegate.
        closeButton.onClick(this::onCloseButtonClicked)
        acceptButton.onClick(this::onAcceptButtonClicked)
        retakeButton.onClick(this::onRetakePhotoButtonClicked)
        cancelUploadButton.onClick(this::onCancelUploadButtonClicked)
    }

    /**
     * Runs on every attach, so styles and listeners are applied again after a detach and reattach.
     */
    override fun onAttachedToWindow() {
        Timber.d("onAttachedToWindow")
        super.onAttachedToWindow()
        if (isNotInEditMode) {
            setDynamicStyle()
            setupButtonListeners()
            if (takenImageBitmap == null && photoBytes != null) {
                showPhoto()
            }
        }
    }

    override fun onDetachedFromWindow() {
        Timber.d("onDetachedFromWindow")
        super.onDetachedFromWindow()
        // Releases the bitmap's pixel memory when the view leaves the window.
        takenImageBitmap?.recycle()
        takenImageBitmap = null
        takenPhoto.setImageBitmap(null)
    }

    override fun render(viewState: OLPViewState.OLPTakenPhotoConfirmationViewState) {
        photoBytes = viewState.takenImage
        showPhoto()
    }

    private fun showPhoto() {
        val bytes = photoBytes
        takenImageBitmap = null

        Observable.just(bytes)
                .map {
                    // Runs on the computation scheduler because of subscribeOn; a null takenImage
                    // fails at it!!, and bytes BitmapFactory cannot decode give null and fail at
                    // the second !!, ending the stream with an error instead of showing an
                    // image.
                    BitmapFactory.decodeByteArray(it, 0, it!!.size)!!
                }
                .map { it.cropToPreviewSize() }
                .subscribeOn(Schedulers.computation())
                .observeOnMainThread()
                .subscribeWithDefaults {
                    // Runs on the main thread with the cropped bitmap; results for bytes that are
                    // no longer current are dropped.
                    if (bytes === photoBytes) {
                        takenImageBitmap = it
                        takenPhoto.setImageBitmap(it)
                    }
                }
    }
}

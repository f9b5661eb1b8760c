/*
 * Camera overlay that swaps between two layouts: a document frame whose outline takes the
 * positive-button border colour, and a face mask whose image follows the face detection status.
 * Each show call empties the view, then inflates its own layout into it. All colours come from the
 * injected style provider, so injection must finish before any show or status call. The three
 * tinted face images are built once, on first use, and then reused.
 */
package com.zennotor.vcc.android.view.onlinelegitimation

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.drawable.DrawableCompat
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import javax.inject.Inject
import timber.log.Timber
import com.di.InjectionContext
import com.zennotor.util.extensions.inflate
import com.zennotor.vcc.android.R
import com.zennotor.vcc.android.activities.onlinelegitimation.FaceDetectedStatus
import com.zennotor.vcc.android.interaction.model.FastCustomizationConfig
import com.zennotor.vcc.android.widget.onlinelegitimation.DocumentCameraPreviewMask
import com.zennotor.vcc.shared.configuration.IStyleProvider

class DemoOLPCameraOverlayView : ConstraintLayout {

    @Inject
    lateinit var styleProvider: IStyleProvider

    /**
     * Set only by showFaceOverlay; until then it is null and status updates change nothing.
     */
    private var faceDetectionMask: ImageView? = null

    /**
     * Read lazily, so the injected style provider is already set on first access; the three face
     * drawables share this one config.
     */
    private val fastCustomizationConfig: FastCustomizationConfig by lazy {
        styleProvider.fastCustomizationConfig
    }

    private val neutralDrawable by lazy {
        createMaskDrawable(
            R.drawable.demo_olp_face_neutral,
            styleProvider.getColor(fastCustomizationConfig.clientFaceBorderDeafultColor)
        )
    }

    private val positiveDrawable by lazy {
        createMaskDrawable(
            R.drawable.demo_olp_face_positivie,
            styleProvider.getColor(fastCustomizationConfig.clientPositiveButtonBackgroundGradient.clientButtonBorder)
        )
    }

    private val negativeDrawable by lazy {
        createMaskDrawable(
            R.drawable.demo_olp_face_negative,
            styleProvider.getColor(fastCustomizationConfig.clientCallButtonBackgroundGradient.clientButtonBorder)
        )
    }

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
            super(context, attrs, defStyleAttr) {
        // The layout preview shows the document overlay; injection happens only at runtime
        if (isInEditMode) {
            showDocumentOverlay()
        } else
            InjectionContext.getUiComponent().inject(this)
    }

    private fun createMaskDrawable(@DrawableRes maskId: Int, color: Int): Drawable? {
        // Returns null when the resource can't be built as a vector drawable. mutate gives this
        // drawable its own state, so the tint doesn't spread to other drawables loaded from the
        // same resource.
        return VectorDrawableCompat.create(resources, maskId, null)?.apply {
            mutate()
            DrawableCompat.setTint(this, color)
            // SRC_IN keeps the mask's shape from its alpha and fills it entirely with the tint
            // colour.
            DrawableCompat.setTintMode(this, PorterDuff.Mode.SRC_IN)
        }
    }

    fun clear() {
        Timber.d("clear")
        removeAllViews()
    }

    fun setFaceOverlayStatus(status: FaceDetectedStatus) {

        // Each status maps to exactly one cached drawable; Positive, for example, shows the mask
        // tinted with the positive button border colour.
        val possitibeDrawableToset = when (status) {
            FaceDetectedStatus.Negative -> negativeDrawable
            FaceDetectedStatus.Positive -> positiveDrawable
            FaceDetectedStatus.Neutral -> neutralDrawable
        }

        faceDetectionMask?.setImageDrawable(possitibeDrawableToset)
    }

    fun showDocumentOverlay() {
        Timber.d("showDocumentOverlay")
        // Clearing first keeps only one overlay layout attached at a time.
        clear()
        context.inflate(R.layout.demo_onlinelegitimation_camera_overlay_document_view, this, true)

        val cameraMask =
            findViewById<DocumentCameraPreviewMask>(R.id.demo_olp_document_camera_preview)!!

        // The layout preview has no injected style provider, so it keeps the default stroke colour.
        if (isInEditMode) return

        val fastCustomizationConfig = styleProvider.fastCustomizationConfig
        cameraMask.setStrokeColor(
            styleProvider.getColor(
                fastCustomizationConfig.clientPositiveButtonBackgroundGradient.clientButtonBorder
            )
        )
    }

    fun showFaceOverlay() {
        Timber.d("showFaceOverlay")
        clear()
        context.inflate(R.layout.demo_onlinelegitimation_camera_face_detection_view, this, true)

        // Kept so later status updates can swap this mask's image without another lookup.
        faceDetectionMask = findViewById<ImageView>(R.id.face_detection_mask)
    }
}

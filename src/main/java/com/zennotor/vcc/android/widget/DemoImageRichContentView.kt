/*
 * Shows an image rich-content chat bubble: the host calls loadImageRichContent, which loads the
 * image URL with Glide into the rounded preview and, in PREVIEW_WITH_BUTTON mode, also shows the
 * navigation URL text. The loaded Drawable is kept in imageDrawable so that a later tap can reuse
 * it. A tap on the container goes through richContentAction: a visible link opens in an
 * ACTION_VIEW activity, and otherwise the kept image is converted to bytes, saved by
 * previewCacheManager and shown in ImagePreviewDialogFragment. Styling from styleProvider is
 * applied once in init, after injection and inflation.
 */
package com.zennotor.vcc.android.widget

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import dagger.internal.Preconditions
import javax.inject.Inject
import com.di.InjectionContext
import com.makeramen.roundedimageview.RoundedDrawable
import com.makeramen.roundedimageview.RoundedImageView
import com.zennotor.util.extensions.bindView
import com.zennotor.vcc.android.R
import com.zennotor.vcc.android.components.chat.files.preview.PreviewCacheManager
import com.zennotor.vcc.android.helpers.BitmapHelper
import com.zennotor.vcc.android.rest.ImageRichContent
import com.zennotor.vcc.android.view.imageview.fragment.ImagePreviewDialogFragment
import com.zennotor.vcc.shared.configuration.IStyleProvider

import app.olp.components.DaggerLibuiComponent

/**
 * Tag passed to the fragment manager when the full-size preview dialog is shown.
 */
private const val RICH_CONTENT_IMAGE_PREVIEW: String = "richContentImagePreview"

class DemoImageRichContentView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {
    enum class DisplayMode {
        PREVIEW_ONLY,
        PREVIEW_WITH_BUTTON
    }

    /**
     * These bindView delegates are declared above init, so they already exist when init reaches
     * them after inflation.
     */
    private val contentContainer: LinearLayout by bindView(this, R.id.content_container)
    private val imagePreview: RoundedImageView by bindView(this, R.id.image_preview)
    private val linkUrl: TextView by bindView(this, R.id.link_url)

    init {
        if (!isInEditMode) {
            // Injection runs before inflation and before applyCustomization, because
            // applyCustomization reads the lateinit styleProvider.
            val uiComponent = InjectionContext.getUiComponent() as DaggerLibuiComponent
            DemoImageRichContentView_MembersInjector.injectStyleProvider(this,
                Preconditions.checkNotNull(uiComponent.coreComponent.styleProvider(),
                    "Cannot return null from a non-@Nullable component method"))
            DemoImageRichContentView_MembersInjector.injectPreviewCacheManager(this,
                Preconditions.checkNotNull(uiComponent.coreComponent.previewCacheManager(),
                    "Cannot return null from a non-@Nullable component method"))
        }
        // Inflating into this view must come before the click listener and the styling, since both
        // resolve children through bindView.
        View.inflate(context, R.layout.demo_chat_image_rich_content_view, this)
        contentContainer.setOnClickListener { richContentAction() }

        applyCustomization()
    }

    @Inject
    lateinit var styleProvider: IStyleProvider
    @Inject
    lateinit var previewCacheManager: PreviewCacheManager

    private fun applyCustomization() {
        styleProvider.setViewBackgroundColor(contentContainer, styleProvider.fastCustomizationConfig.clientChatAgentBackgroundColor)
        styleProvider.setViewBackgroundStroke(contentContainer, styleProvider.fastCustomizationConfig.clientChatAgentMessageBorderColor)
        styleProvider.setTextViewTextColor(linkUrl, styleProvider.fastCustomizationConfig.clientMainColor)
    }

    /**
     * Holds the last image Glide delivered. It stays null until a load succeeds, so a tap made
     * before that opens nothing.
     */
    private var imageDrawable: Drawable? = null

    /**
     * The target of the current Glide request, cleared before a new image is requested.
     */
    private var imageTarget: CustomTarget<Drawable>? = null

    /**
     * Glide shows the placeholder while the image loads, then a center-cropped image, or the error
     * icon if the load fails. ALL caches both the source and the transformed image on disk.
     */
    private fun loadOnlyPreview(richContent: ImageRichContent) {
        imageTarget?.let { Glide.with(context).clear(it) }
        imageTarget = Glide.with(context)
            .load(richContent.imageUrl)
            .placeholder(R.drawable.drawable_demo_chat_consultant_cell_background)
            .apply(RequestOptions().centerCrop().error(R.drawable.ic_file_error))
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(object : CustomTarget<Drawable>() {
                // Left empty, so the view and imageDrawable keep the last image when the request
                // is cleared.
                override fun onLoadCleared(placeholder: Drawable?) {
                    // nothing
                }

                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    imagePreview.setImageDrawable(resource)

                    imageDrawable = resource
                }
            })
    }

    private fun loadPreviewWithButton(richContent: ImageRichContent) {
        linkUrl.visibility = View.VISIBLE
        linkUrl.text = richContent.navigationUrl
        loadOnlyPreview(richContent)
    }

    /**
     * Each step runs only if the one before gave a non-null result (drawable, then bitmap, then
     * byte array, then saved file path). A null anywhere ends the tap silently.
     */
    private fun openImage() {
        imageDrawable?.let { drawable ->
            RoundedDrawable.drawableToBitmap(drawable)?.let { bitmap ->
                BitmapHelper.convertToByteArray(bitmap)?.let { byteArray ->
                    previewCacheManager.savePreview(byteArray)?.let { file ->
                        showImagePreview(file)
                    }
                }
            }
        }

    }

    private fun openLink() {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(linkUrl.text as String)))
    }

    /**
     * The visibility of linkUrl is the mode switch. Only loadPreviewWithButton makes it VISIBLE,
     * and PREVIEW_ONLY hides it again.
     */
    private fun richContentAction() {
        if (linkUrl.visibility == View.VISIBLE) {
            openLink()
        } else {
            openImage()
        }
    }

    private fun showImagePreview(file: String) {
        // Needs the view to be hosted directly in a FragmentActivity context.
        val fragmentManager = (context as FragmentActivity).supportFragmentManager
        // The saved file path from previewCacheManager is passed to the dialog together with the
        // flag true.
        val imagePreviewDialogFragment = ImagePreviewDialogFragment.newInstance(file, true)
        imagePreviewDialogFragment.show(fragmentManager, RICH_CONTENT_IMAGE_PREVIEW)
    }

    /**
     * Can be called again to rebind the view. PREVIEW_ONLY hides linkUrl, so a link from an
     * earlier binding is not kept.
     */
    fun loadImageRichContent(displayMode: DisplayMode, richContent: ImageRichContent) {
        when (displayMode) {
            DisplayMode.PREVIEW_ONLY -> {
                linkUrl.visibility = View.GONE
                loadOnlyPreview(richContent)
            }
            DisplayMode.PREVIEW_WITH_BUTTON -> loadPreviewWithButton(richContent)
        }
    }
}

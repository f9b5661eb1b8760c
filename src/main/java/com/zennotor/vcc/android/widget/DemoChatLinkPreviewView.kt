/*
 * Renders one chat message as a bubble that shows its text, a link preview image with its URL, or
 * both, chosen by setDisplayMode. The constructor injects the style, text and preview-cache
 * providers and then inflates the layout, so the bound views exist before any display call. Each
 * display path sets the visibility of the message, image and URL views and replaces this view's
 * layout params: the width wraps for text only and matches the parent when a preview shows. The
 * preview bitmap is loaded from the preview cache on the io scheduler and set on the image view on
 * the main thread.
 */
package com.zennotor.vcc.android.widget

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import dagger.internal.Preconditions
import javax.inject.Inject
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import com.di.InjectionContext
import com.makeramen.roundedimageview.RoundedImageView
import com.zennotor.util.UiUtils
import com.zennotor.util.extensions.subscribeWithDefaults
import com.zennotor.util.extensions.bindView
import com.zennotor.vcc.android.R
import com.zennotor.vcc.android.activities.fragments.chat.ChatMessage
import com.zennotor.vcc.android.components.chat.files.preview.PreviewCacheManager
import com.zennotor.vcc.shared.configuration.IStyleProvider
import com.zennotor.vcc.shared.configuration.ITextResourcesProvider

import app.olp.components.DaggerLibuiComponent

/**
 * JvmOverloads generates the one-, two- and three-argument constructors, so the view can be built
 * from code or inflated from XML.
 */
class DemoChatLinkPreviewView @kotlin.jvm.JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    @Inject
    lateinit var styleProvider: IStyleProvider

    @Inject
    lateinit var textResourcesProvider: ITextResourcesProvider

    @Inject
    lateinit var previewCacheManager: PreviewCacheManager

    /**
     * Public so callers can reach the text view; it is found by id in the inflated layout, so it
     * is usable only after the inflate call in init.
     */
    val message: TextView by bindView(R.id.message)

    private val contentContainer: LinearLayout by bindView(R.id.content_container)
    private val linkUrl: TextView by bindView(R.id.link_url)
    private val linkImagePreview: RoundedImageView by bindView(R.id.link_image_preview)

    private var previewDisposable: Disposable? = null

    private val cornerRadiusInDp = 8
    /**
     * The 8 dp corner converted to pixels for this context's screen density, used only for the
     * preview image's top corners.
     */
    private val radius: Float = UiUtils.dpToPx(context, cornerRadiusInDp).toFloat()

    init {
        // Injection runs only outside the layout editor; the inflate below runs in both cases, so
        // the editor can still render the layout.
        if (!this.isInEditMode) {
            // Each dependency comes from the parent component and is checked for null before it is
            // assigned, so a null provider fails here with the given message rather than later on
            // first use.
            val uiComponent = InjectionContext.getUiComponent() as DaggerLibuiComponent
            DemoChatLinkPreviewView_MembersInjector.injectStyleProvider(this,
                    Preconditions.checkNotNull(uiComponent.coreComponent.styleProvider(),
                            "Cannot return null from a non-@Nullable component method"))
            DemoChatLinkPreviewView_MembersInjector.injectTextResourcesProvider(this,
                    Preconditions.checkNotNull(uiComponent.coreComponent.textResourcesProvider(),
                            "Cannot return null from a non-@Nullable component method"))
            DemoChatLinkPreviewView_MembersInjector.injectPreviewCacheManager(this,
                    Preconditions.checkNotNull(uiComponent.coreComponent.previewCacheManager(),
                            "Cannot return null from a non-@Nullable component method"))
        }

        // Adds the layout's children to this LinearLayout; every bindView field depends on this
        // call.
        inflate(context, R.layout.demo_chat_link_view, this);
    }

    /**
     * Text-only mode disposes any pending preview load and clears any bitmap left from an earlier
     * preview, then hides the image and URL views.
     */
    private fun displayOnlyMesssage(chatMessage: ChatMessage) {
        showMessage(chatMessage.text);
        previewDisposable?.dispose()
        linkImagePreview.setImageBitmap(null)
        linkImagePreview.visibility = View.GONE;
        linkUrl.visibility = View.GONE;
        // Text-only bubbles wrap their width, while both preview modes use MATCH_PARENT; the new
        // params replace whatever the parent had set.
        setLayoutParams(ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Preview-only mode rounds the image's top corners; when the message text is also shown,
     * displayPreviewWithMessage sets all corners square instead.
     */
    private fun displayOnlyPreview(chatMessage: ChatMessage) {
        message.visibility = View.GONE;
        showPreview(chatMessage)
        setLinkImagePreviewRoundedTopCorners(true)
        showUrl(chatMessage.linkUrl)
        setLayoutParams(ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT));
    }

    private fun displayPreviewWithMessage(chatMessage: ChatMessage) {
        showMessage(chatMessage.text);
        showPreview(chatMessage)
        setLinkImagePreviewRoundedTopCorners(false)
        showUrl(chatMessage.linkUrl)
        setLayoutParams(ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT));
    }

    /**
     * ACTION_VIEW with the parsed URI lets the system pick an app that can open the link; the
     * context passed in is this view's own. When no installed app can view the address, the tap
     * does nothing.
     */
    private fun openUrl(context: Context, url: String?) {
        var uri = Uri.parse(url)
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, uri))
        } catch (e: ActivityNotFoundException) {
            // No installed app can view this address.
        }
    }

    /**
     * true gives the first two of the four radii the value radius and leaves the other two at 0;
     * false sets all four to 0.
     */
    private fun setLinkImagePreviewRoundedTopCorners(isRounded: Boolean) {
        if (isRounded) {
            linkImagePreview.setCornerRadius(radius, radius, 0f, 0f);
        } else {
            linkImagePreview.setCornerRadius(0f, 0f, 0f, 0f);
        }

    }

    /**
     * The returned subscription is kept and disposed by the next call or by text-only mode, so a
     * load for an earlier message cannot overwrite a later one; loadPreview runs on the io
     * scheduler and the bitmap is set on the main thread.
     */
    private fun setPreviewImage(imageName: String?) {
        previewDisposable?.dispose()
        previewDisposable = Single
                .fromCallable { previewCacheManager.loadPreview(imageName!!)!! }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWithDefaults { previewBitmap ->
                    linkImagePreview.setImageBitmap(previewBitmap)
                };
    }

    /**
     * LinkMovementMethod makes link spans in the text clickable; it is set again on every call
     * along with the text.
     */
    private fun showMessage(message: String?) {
        this.message.visibility = View.VISIBLE;
        this.message.text = message
        this.message.movementMethod = LinkMovementMethod.getInstance();
    }

    private fun showPreview(chatMessage: ChatMessage) {
        linkImagePreview.visibility = View.VISIBLE;
        // The listener captures this chatMessage, so each call replaces the previous target URL.
        linkImagePreview.setOnClickListener {
            openUrl(context, chatMessage.linkUrl)
        }
        var previewFileName = chatMessage.previewFileName;
        setPreviewImage(previewFileName)
    }

    private fun showUrl(url: String?) {
        linkUrl.visibility = View.VISIBLE;
        linkUrl.text = url;
    }

    /**
     * linkColor is also parsed with Color.parseColor, so it must be a color string that method
     * accepts, such as #RRGGBB.
     */
    fun applyCustomization(backgroundColor: String?, fontColor: String?, linkColor: String?, strokeColor: String?) {
        styleProvider.setViewBackgroundColor(contentContainer, backgroundColor)
        styleProvider.setTextViewTextColor(message, fontColor)
        styleProvider.setTextViewTextColor(linkUrl, linkColor)
        styleProvider.setViewBackgroundStroke(contentContainer, strokeColor);

        message.setLinkTextColor(Color.parseColor(linkColor));
        linkUrl.setLinkTextColor(Color.parseColor(linkColor));
    }

    /**
     * Each mode sets the visibility of all three views itself, so a reused view keeps nothing
     * visible from its previous mode.
     */
    fun setDisplayMode(displayMode: DisplayMode, chatMessage: ChatMessage) {
        when (displayMode) {
            DisplayMode.TEXT_ONLY -> displayOnlyMesssage(chatMessage);
            DisplayMode.PREVIEW_ONLY -> displayOnlyPreview(chatMessage);
            DisplayMode.PREVIEW_WITH_TEXT -> displayPreviewWithMessage(chatMessage)
        }
    }

    enum class DisplayMode {TEXT_ONLY, PREVIEW_ONLY, PREVIEW_WITH_TEXT}
}

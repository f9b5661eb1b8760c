/*
 * Shows an initialisation error as a header, a subheader and a close button in a LinearLayout.
 * Every constructor runs init, which injects the style and text-resource providers from the shared
 * UI component, inflates the layout into this view and wires the close button to the listener.
 * Styling and the button caption are applied only when onSettingsDownloaded and
 * onTextResourcesDownloaded are called. setErrorReasonText resolves the event's title and message
 * through text resource keys and falls back to the raw texts.
 */
package com.zennotor.vcc.android.activities.initializing

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import dagger.internal.Preconditions
import javax.inject.Inject
import timber.log.Timber
import com.di.InjectionContext
import com.zennotor.util.extensions.bindView
import com.zennotor.vcc.android.R
import com.zennotor.vcc.android.activities.initializing.contract.InitializationErrorView
import com.zennotor.vcc.android.activities.initializing.contract.InitializationErrorViewListener
import com.zennotor.vcc.android.components.initializing.error.PelvitorErrorEvent
import com.zennotor.vcc.android.helpers.HtmlHelper
import com.zennotor.vcc.android.helpers.SizeHelper
import com.zennotor.vcc.android.rest.InteractionType
import com.zennotor.vcc.android.view.TypefaceButton
import com.zennotor.vcc.shared.configuration.ApplicationTextResourcesKey
import com.zennotor.vcc.shared.configuration.IStyleProvider
import com.zennotor.vcc.shared.configuration.ITextResourcesProvider
import app.olp.components.DaggerLibuiComponent

class DemoInitializationErrorView : LinearLayout, InitializationErrorView {
    @Inject
    lateinit var styleProvider: IStyleProvider

    @Inject
    lateinit var textResourcesProvider : ITextResourcesProvider

    /**
     * Stays null until a caller sets it; while it is null, a close click only logs.
     */
    override var interactionViewCallback: InitializationErrorViewListener? = null

    override fun changeInteractionType(interactionType: InteractionType) {
    }

    /**
     * Looked up by id within this view, so these can be used only after init has inflated the
     * layout.
     */
    private val header by bindView<TextView>(R.id.initializing_error_header)
    private val subheader by bindView<TextView>(R.id.initializing_error_subheader)
    private val closeButton by bindView<TypefaceButton>(R.id.initializing_error_close_button)

    constructor(context: Context, attrs: AttributeSet, defStyle: Int)
            : super(context, attrs, defStyle) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context) : super(context) {
        init(context)
    }

    private fun init(context: Context) {
        // The cast throws ClassCastException if the UI component is not a DaggerLibuiComponent.
        // checkNotNull throws with the given message if either provider is null, so both lateinit
        // fields are set before any other method reads them.
        val uiComponent = InjectionContext.uiComponent as DaggerLibuiComponent
        DemoInitializationErrorView_MembersInjector.injectStyleProvider(this,
                Preconditions.checkNotNull(uiComponent.coreComponent.styleProvider(),
                        "Cannot return null from a non-@Nullable component method"))
        DemoInitializationErrorView_MembersInjector.injectTextResourcesProvider(this,
                Preconditions.checkNotNull(uiComponent.coreComponent.textResourcesProvider(),
                        "Cannot return null from a non-@Nullable component method"))
        // attachToRoot true adds the layout's views as children of this view, and this must happen
        // before closeButton is resolved on the next line.
        LayoutInflater.from(context).inflate(R.layout.initializing_error_view, this, true)
        closeButton.setOnClickListener { onCloseButtonClick() }
    }

    private fun onCloseButtonClick() {
        Timber.d("Finishing on initialization error")
        interactionViewCallback?.onInitializationErrorViewCloseClicked()
    }

    /**
     * Text colours and sizes are applied in every case, while the stroke and background colour are
     * applied only for a non-blank config. When the config is not blank, clientMainColor must be
     * non-null, or the !! throws NullPointerException.
     */
    private fun refreshViewStyle() {
        val fastStyle = styleProvider.fastCustomizationConfig

        styleProvider.setTextViewTextColor(header,fastStyle.hardClientMainColorBlank)
        styleProvider.setTextViewTextColor(subheader,fastStyle.hardClientMainColorBlank)
        styleProvider.setButtonFontColor(closeButton,fastStyle.hardClientFontColorBlank)

        if(!fastStyle.isBlank) { styleProvider.setButtonStrokeColor(closeButton,fastStyle.clientMainColor!!)}


        if(!fastStyle.isBlank) { styleProvider.setViewBackgroundColor(closeButton,fastStyle.clientMainColor)}
        if(!fastStyle.isBlank) {
            styleProvider.setViewBackgroundStroke(closeButton,fastStyle.clientMainColor)
        }
        SizeHelper.setTextViewTextSize(header,4.0)
        SizeHelper.setTextViewTextSize(subheader,4.0)
        SizeHelper.setButtonTextSize(closeButton,3)
        // The width and height come from the base_button_percent_width and
        // base_button_percent_height integer resources.
        SizeHelper.setViewSizeComplex(closeButton,
                resources.getInteger(R.integer.base_button_percent_width).toDouble(),
                resources.getInteger(R.integer.base_button_percent_height).toDouble())
        SizeHelper.setViewPadding(closeButton,1.0,0.0,1.0,0.0)
        SizeHelper.setButtonTextSize(closeButton,3)

    }

    private fun refreshViewTexts() {
        // The caption comes from the app's string resources, not from textResourcesProvider.
        closeButton.text = resources.getText(R.string.CloseButtonCaption)
    }

    override fun onSettingsDownloaded() {
        refreshViewStyle()
    }

    override fun onTextResourcesDownloaded() {
        refreshViewTexts()
    }

    /**
     * Title and message are each treated as an ApplicationTextResourcesKey constant name and
     * looked up in textResourcesProvider. A null or blank lookup result falls back to the raw
     * event text. For example, a title that names no constant gives a null key through asKey, and
     * if the provider then returns nothing usable, the header shows the title as sent. A null or
     * empty text leaves its view set to an empty string.
     */
    override fun setErrorReasonText(event: PelvitorErrorEvent) {

        var headerTextResProvider: CharSequence? = if (!event.title.isNullOrEmpty()) {
            textResourcesProvider.getText(event.title.toString().asKey())
        } else {
            null
        }

        var subheaderTextResProvider: String? = if (!event.message.isNullOrEmpty()) {
            textResourcesProvider.getText(event.message.asKey())
        } else {
            null
        }

        // Fall back to the raw event texts when no text resource was found
        if (headerTextResProvider.isNullOrBlank()) {
            headerTextResProvider = event.title
        }
        if (subheaderTextResProvider.isNullOrBlank()) {
            subheaderTextResProvider = event.message
        }

        header.text = if (headerTextResProvider.isNullOrEmpty()) "" else headerTextResProvider
        // The view is set from the chosen subheader text itself, its markup rendered as
        // getSpanned would.
        subheader.text = if (!subheaderTextResProvider.isNullOrEmpty()) {
            HtmlHelper.fromHtml(subheaderTextResProvider)
        } else {
            ""
        }
    }

    // Maps a text to its text resource key, or null when there is no such key
    private fun String?.asKey(): ApplicationTextResourcesKey? {
        // valueOf needs the exact constant name and throws IllegalArgumentException otherwise.
        // Catching Exception turns that into a logged error and a null key, the same result as a
        // null receiver.
        return try {
            Timber.d("asKey extension for:$this")
            if (this != null) {
                val key = ApplicationTextResourcesKey.valueOf(this)
                Timber.d("asKey extension for:$this = $key")
                key
            } else {
                null
            }
        } catch (e: Exception) {
            Timber.e(e, "asKey extension error")
            null
        }
    }

    /**
     * An overload taking a Boolean: hidden means GONE, so the view also gives up its layout space
     * instead of staying INVISIBLE.
     */
    override fun setVisibility(visible: Boolean) {
        visibility = if (visible) View.VISIBLE else View.GONE
    }
}

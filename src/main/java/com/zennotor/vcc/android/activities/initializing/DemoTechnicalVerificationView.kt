/*
 * Progress view shown while the technical verification runs, with a header naming the check
 * status. init injects the text and style providers, inflates the layout and sizes the progress
 * wheel. Downloaded settings recolour the wheel and header. Downloaded text resources refill the
 * header. Each callback touches only its own concern, so they can arrive in either order, as long
 * as injection has already happened.
 */
package com.zennotor.vcc.android.activities.initializing

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import dagger.internal.Preconditions
import javax.inject.Inject
import com.di.InjectionContext
import com.zennotor.util.extensions.bindView
import app.olp.components.DaggerLibuiComponent
import com.zennotor.vcc.android.R
import com.zennotor.vcc.android.activities.initializing.contract.TechnicalVerificationView
import com.zennotor.vcc.android.helpers.HtmlHelper
import com.zennotor.vcc.android.helpers.SizeHelper
import com.zennotor.vcc.android.rest.InteractionType
import com.zennotor.vcc.shared.configuration.ApplicationTextResourcesKey
import com.zennotor.vcc.shared.configuration.IStyleProvider
import com.zennotor.vcc.shared.configuration.ITextResourcesProvider

class DemoTechnicalVerificationView : LinearLayout, TechnicalVerificationView {
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs, 0) {
        init(context)
    }

    constructor(context: Context) : super(context, null, 0) {
        init(context)
    }

    private val progress: ProgressWheel by bindView(R.id.progress)
    private val headerText: TextView by bindView(R.id.technical_verification_header_text)

    @Inject
    lateinit var styleProvider: IStyleProvider
    @Inject
    lateinit var textResourcesProvider: ITextResourcesProvider

    private fun init(context: Context) {
        // The UI component is cast once and reused for both injections. The cast throws
        // ClassCastException if the component is not a DaggerLibuiComponent.
        val applicationComponent = InjectionContext.getUiComponent() as DaggerLibuiComponent
        // Both lateinit providers must be set before either download callback fires, or reading
        // them throws UninitializedPropertyAccessException.
        DemoTechnicalVerificationView_MembersInjector.injectTextResourcesProvider(this,
                Preconditions.checkNotNull(applicationComponent.coreComponent.textResourcesProvider(),
                        "Cannot return null from a non-@Nullable component method"))
        DemoTechnicalVerificationView_MembersInjector.injectStyleProvider(this,
                Preconditions.checkNotNull(applicationComponent.coreComponent.styleProvider(),
                        "Cannot return null from a non-@Nullable component method"))

        LayoutInflater.from(context).inflate(R.layout.initializing_technical_verification_view, this, true)

        // The wheel is read only after inflation, because it is bound to a view in the inflated
        // layout.
        SizeHelper.setViewSizeWidth(progress, 15.0, false)
        SizeHelper.setViewSizeHeight(progress, 15.0, false)
    }

    override fun changeInteractionType(interactionType: InteractionType) {}

    private fun refreshViewStyle() {
        val fastCustomizationConfig = styleProvider.fastCustomizationConfig
        // parseColor throws on a colour string it cannot parse, so an invalid clientMainColor
        // fails here.
        progress.setBarColor(Color.parseColor(fastCustomizationConfig.clientMainColor))
        styleProvider.setTextViewTextColor(headerText, fastCustomizationConfig.clientFontColor)
    }

    private fun refreshViewTexts() {
        // The downloaded text goes through the HTML helper, so markup in the resource is rendered
        // as styled text rather than shown literally.
        headerText.text = HtmlHelper.fromHtml(textResourcesProvider.getText(ApplicationTextResourcesKey.TechnicalSetupDiagCheckingStatus))
    }

    override fun onSettingsDownloaded() {
        refreshViewStyle()
    }

    override fun onTextResourcesDownloaded() {
        refreshViewTexts()
    }

    /**
     * Maps the boolean onto VISIBLE or GONE. GONE also frees the view's layout space.
     */
    override fun setVisibility(visible: Boolean) {
        visibility = if (visible) VISIBLE else GONE
    }
}

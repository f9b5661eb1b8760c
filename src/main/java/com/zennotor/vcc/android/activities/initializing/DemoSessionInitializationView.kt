/*
 * Progress indicator shown while a session is being created. Each constructor calls init, which
 * injects the style provider, inflates the layout and sizes the progress wheel. When settings
 * arrive, onSettingsDownloaded colours the wheel with the client's main colour. The interaction
 * type and text callbacks leave the view unchanged.
 */
package com.zennotor.vcc.android.activities.initializing

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import dagger.internal.Preconditions
import javax.inject.Inject
import com.di.InjectionContext
import app.olp.components.DaggerLibuiComponent
import com.zennotor.vcc.android.R
import com.zennotor.vcc.android.activities.initializing.contract.SessionInitializationView
import com.zennotor.vcc.android.helpers.SizeHelper
import com.zennotor.vcc.android.rest.InteractionType
import com.zennotor.vcc.shared.configuration.IStyleProvider

class DemoSessionInitializationView : LinearLayout, SessionInitializationView {
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs, 0) {
        init(context)
    }

    constructor(context: Context) : super(context, null, 0) {
        init(context)
    }

    /**
     * This is resolved lazily on first access, which happens in init after the layout has been
     * inflated, so findViewById can find the wheel.
     */
    private val progress by lazy { findViewById<ProgressWheel>(R.id.progress) }

    @Inject
    lateinit var styleProvider: IStyleProvider

    private fun init(context: Context) {
        // The style provider must be injected before onSettingsDownloaded runs; until then the
        // lateinit field throws on access.
        DemoSessionInitializationView_MembersInjector.injectStyleProvider(this,
                Preconditions.checkNotNull((InjectionContext.getUiComponent() as DaggerLibuiComponent).coreComponent.styleProvider(),
                        "Cannot return null from a non-@Nullable component method"))

        LayoutInflater.from(context).inflate(R.layout.initializing_create_session_view, this, true)

        SizeHelper.setViewSizeWidth(progress, 15.0, false)
        SizeHelper.setViewSizeHeight(progress, 15.0, false)

        setupColors()
    }

    override fun changeInteractionType(interactionType: InteractionType) {}

    override fun setVisibility(visible: Boolean) {
        visibility = if (visible) VISIBLE else GONE
    }

    override fun onSettingsDownloaded() {
        // Color.parseColor throws IllegalArgumentException if clientMainColor is not a colour
        // string it can parse.
        progress?.setBarColor(Color.parseColor(styleProvider.fastCustomizationConfig.clientMainColor))
    }

    override fun onTextResourcesDownloaded() {}

    private fun setupColors() {}
}

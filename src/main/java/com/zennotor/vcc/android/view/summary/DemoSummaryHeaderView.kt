/*
 * Builds the header of the conversation summary screen. Outside the layout editor, the constructor
 * injects the avatar, interaction, style and text providers, and in every case it inflates
 * demo_summary_header. The inherited init hook then fills in the disconnect reason, a subtitle,
 * the consultant avatar and the colours. init reads the lateinit providers, so it needs a view
 * built outside edit mode; in the editor those fields stay unset and reading them throws.
 */
package com.zennotor.vcc.android.view.summary

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import app.olp.components.DaggerLibuiComponent

import dagger.internal.Preconditions
import javax.inject.Inject
import com.di.InjectionContext
import com.makeramen.roundedimageview.RoundedImageView
import com.zennotor.util.renderAvatar
import com.zennotor.util.extensions.bindView
import com.zennotor.util.extensions.isNotInEditMode
import com.zennotor.vcc.android.R
import com.zennotor.vcc.android.activities.summary.BaseSummaryHeaderView
import com.zennotor.vcc.android.helpers.BitmapHelper
import com.zennotor.vcc.shared.configuration.ApplicationTextResourcesKey
import com.zennotor.vcc.shared.configuration.IStyleProvider
import com.zennotor.vcc.shared.configuration.ITextResourcesProvider
import com.zennotor.vcc.shared.interaction.IInteractionObject
import com.zennotor.vcc.shared.interaction.avatars.AvatarProvider

class DemoSummaryHeaderView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : BaseSummaryHeaderView(context, attrs, defStyleAttr) {

    /**
     * These four providers are set by the constructor through the members injector, so they are
     * ready as soon as construction completes outside edit mode.
     */
    @Inject
    lateinit var avatarProvider: AvatarProvider

    @Inject
    lateinit var interactionObject: IInteractionObject

    @Inject
    lateinit var styleProvider: IStyleProvider

    @Inject
    lateinit var textResourcesProvider: ITextResourcesProvider

    /**
     * These views are found by id inside demo_summary_header, so they can only be read after the
     * constructor's inflate call has added that layout.
     */
    private val avatar: RoundedImageView by bindView(R.id.header_consultant_avatar)
    private val disconnectReason: TextView by bindView(R.id.disconnect_reason)
    private val disconnectMessage: TextView by bindView(R.id.conversation_end_message)

    init {
        // Field injection from the UI component, skipped in the layout editor
        if (isNotInEditMode) {
            val uiComponent = InjectionContext.getUiComponent() as DaggerLibuiComponent
            DemoSummaryHeaderView_MembersInjector.injectAvatarProvider(this,
                    Preconditions.checkNotNull(uiComponent.coreComponent.avatarProvider(),
                            "Cannot return null from a non-@Nullable component method"))
            DemoSummaryHeaderView_MembersInjector.injectInteractionObject(this,
                    Preconditions.checkNotNull(uiComponent.coreComponent.interactionObject(),
                            "Cannot return null from a non-@Nullable component method"))
            DemoSummaryHeaderView_MembersInjector.injectStyleProvider(this,
                    Preconditions.checkNotNull(uiComponent.coreComponent.styleProvider(),
                            "Cannot return null from a non-@Nullable component method"))
            DemoSummaryHeaderView_MembersInjector.injectTextResourcesProvider(this,
                    Preconditions.checkNotNull(uiComponent.coreComponent.textResourcesProvider(),
                            "Cannot return null from a non-@Nullable component method"))
        }
        // Inflation runs in both modes, so the editor still previews the layout even though no
        // provider is injected.
        View.inflate(context, R.layout.demo_summary_header, this)
    }

    private fun setAvatar() {
        // The consultant host avatar from the provider is rendered into a bitmap at the consultant
        // avatar scale and then shown in the rounded image view.
        val bm = renderAvatar(
                context,
                avatarProvider.consultantHostAvatar,
                BitmapHelper.BitmapScaleType.ConsultantAvatar)
        avatar.setImageBitmap(bm)
    }

    private fun setDynamicStyle() {
        styleProvider.setTextViewTextColor(disconnectReason, styleProvider.fastCustomizationConfig.clientFontColor)
        styleProvider.setTextViewTextColor(disconnectMessage, styleProvider.fastCustomizationConfig.clientFontColor)
        // The whole header takes the client background colour while both texts take the client
        // font colour, overriding any colours set in the inflated layout.
        styleProvider.setViewBackgroundColor(this, styleProvider.fastCustomizationConfig.clientBackgroundColor)
    }

    override fun init() {
        // The reason is shown exactly as the interaction object supplies it, while the message
        // below it is a fixed subtitle from the text resources.
        disconnectReason.text = interactionObject.getCloseConnectionHeaderText()
        disconnectMessage.text = textResourcesProvider.getText(ApplicationTextResourcesKey.SummaryScreenSubtitle)
        setAvatar()
        setDynamicStyle()
    }
}

/*
 * Shows the on-hold screen: a consultant avatar inside a breathing animation, a title, a subtitle
 * and a disconnect button. The constructor fills the injected providers from the UI component and
 * inflates the layout into this view. It then applies texts, colours and the avatar, and starts
 * the animation. While the view is attached to a window it is registered as an avatar listener, so
 * a change of the consultant host avatar re-renders the image; detaching unregisters it. Edit-mode
 * previews skip that registration.
 */
package com.zennotor.vcc.android.view.hold

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import dagger.internal.Preconditions
import javax.inject.Inject
import com.di.InjectionContext
import com.makeramen.roundedimageview.RoundedImageView
import com.zennotor.util.renderAvatar
import com.zennotor.util.extensions.bindView
import com.zennotor.vcc.android.R
import com.zennotor.vcc.android.activities.hold.contract.BaseHoldView
import com.zennotor.vcc.android.components.navigation.exitActions.ExitActionsNavigator
import com.zennotor.vcc.android.helpers.BitmapHelper
import com.zennotor.vcc.android.view.BreathLayout
import com.zennotor.vcc.android.widget.PelvitorRoundButton
import com.zennotor.vcc.shared.configuration.ApplicationTextResourcesKey
import com.zennotor.vcc.shared.configuration.IStyleProvider
import com.zennotor.vcc.shared.configuration.ITextResourcesProvider
import com.zennotor.vcc.shared.interaction.avatars.AvatarChangedListener
import com.zennotor.vcc.shared.interaction.avatars.AvatarProvider
import app.olp.components.DaggerLibuiComponent
import kotlin.jvm.JvmOverloads

class DemoHoldView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : BaseHoldView(context, attrs, defStyle), AvatarChangedListener {
    /**
     * Supplies both the current consultant host avatar and the change callbacks; it is assigned in
     * init, before any method below reads it.
     */
    @Inject
    lateinit var avatarProvider: AvatarProvider

    @Inject
    lateinit var exitActionsNavigator: ExitActionsNavigator

    @Inject
    lateinit var styleProvider: IStyleProvider

    @Inject
    lateinit var textResourcesProvider: ITextResourcesProvider

    /**
     * These delegates resolve child views of the layout inflated in init, so nothing may read them
     * before that inflate call.
     */
    private val consultantAvatar: RoundedImageView by bindView(R.id.hold_consultant_avatar)

    private val breathLayout: BreathLayout by bindView(R.id.breath_layout)

    private val headerText: TextView by bindView(R.id.hold_title_text)

    private val subHeaderText: TextView by bindView(R.id.hold_sub_header_text)

    private val disconnectButton: PelvitorRoundButton by bindView(R.id.disconnect_button)

    init {
        // Each provider is taken from the parent component and passed through checkNotNull before
        // assignment. A null would throw with the given message rather than leave a lateinit field
        // unset.
        val uiComponent = InjectionContext.getUiComponent() as DaggerLibuiComponent
        DemoHoldView_MembersInjector.injectTextResourcesProvider(
            this,
            Preconditions.checkNotNull(
                uiComponent.coreComponent.textResourcesProvider(),
                "Cannot return null from a non-@Nullable component method"
            )
        )
        DemoHoldView_MembersInjector.injectStyleProvider(
            this,
            Preconditions.checkNotNull(
                uiComponent.coreComponent.styleProvider(),
                "Cannot return null from a non-@Nullable component method"
            )
        )
        DemoHoldView_MembersInjector.injectAvatarProvider(
            this,
            Preconditions.checkNotNull(
                uiComponent.coreComponent.avatarProvider(),
                "Cannot return null from a non-@Nullable component method"
            )
        )
        // The navigator field is filled from userActionsNavigator(), the only provider here whose
        // accessor name differs from the field.
        DemoHoldView_MembersInjector.injectExitActionsNavigator(
            this,
            Preconditions.checkNotNull(
                uiComponent.coreComponent.userActionsNavigator(),
                "Cannot return null from a non-@Nullable component method"
            )
        )
        // attachToRoot is true, so the layout's views become children of this view, which the
        // bound view properties rely on.
        LayoutInflater.from(context).inflate(R.layout.demo_hold_view, this, true)
        // Text, style and avatar need both the injected providers and the inflated views, so they
        // must come after the steps above.
        setText()
        setStyle()
        setAvatar()
        // The clicked view is ignored; a disconnect is handed entirely to the navigator.
        disconnectButton.setOnClickListener({ v -> exitActionsNavigator.disconnectPressed() })
        // The animation runs around the avatar from construction onward; this class never stops
        // it.
        breathLayout.mode = BreathLayout.BreatheMode.AVATAR
        breathLayout.setAnimate(true)
        breathLayout.start()
    }

    /**
     * Renders the provider's current consultant host avatar at the consultant-avatar scale and
     * replaces the bitmap. It runs once at construction and again on every avatar change.
     */
    private fun setAvatar() {
        consultantAvatar.setImageBitmap(
            renderAvatar(
                getContext(),
                avatarProvider.consultantHostAvatar,
                BitmapHelper.BitmapScaleType.ConsultantAvatar
            )
        )
    }

    /**
     * All colours come from the fast customization config; the disconnect button gets both a
     * gradient background and an icon tint.
     */
    private fun setStyle() {
        styleProvider.setTextViewTextColor(headerText, styleProvider.fastCustomizationConfig.clientFontColor)
        styleProvider.setTextViewTextColor(subHeaderText, styleProvider.fastCustomizationConfig.clientFontColor)
        styleProvider.setButtonGradientBackground(
            disconnectButton,
            styleProvider.fastCustomizationConfig.clientCallButtonBackgroundGradient
        )
        styleProvider.setImageViewColor(
            disconnectButton,
            styleProvider.fastCustomizationConfig.clientCallButtonIconColor
        )
    }

    /**
     * Both texts are fetched as spanned text, so any formatting in the text resources is kept.
     */
    private fun setText() {
        headerText.setText(textResourcesProvider.getSpanned(ApplicationTextResourcesKey.MobileConversationHoldWaitingTitle))
        subHeaderText.setText(textResourcesProvider.getSpanned(ApplicationTextResourcesKey.MobileConversationHoldWaitingSubtitle))
    }

    /**
     * Paired with onDetachedFromWindow, so the provider holds this view only while it is on
     * screen.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!isInEditMode) avatarProvider.attachAvatarChangedListener(this)
    }

    /**
     * Called by the avatar provider while this view is attached; it re-reads the provider's
     * current avatar rather than receiving one.
     */
    override fun onConsultantHostAvatarChanged() {
        setAvatar()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (!isInEditMode) avatarProvider.detachAvatarChangedListener(this)
    }
}

/*
 * Builds the audio-call screen: it inflates its layout, pulls a presenter and text and style
 * providers out of the UI injection component, and wires button clicks to presenter actions. The
 * presenter then drives the view back through render, which sets the microphone and speaker
 * selection, the consultant avatar and the notification badges on the chat and file buttons. The
 * consultant info and timer callbacks post their changes to the view's message queue. Construction
 * order matters: injection has to finish before anything reads styleProvider or
 * textResourcesProvider.
 */
package com.zennotor.vcc.android.view.audio

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import dagger.internal.Preconditions
import javax.inject.Inject
import com.di.InjectionContext
import com.makeramen.roundedimageview.RoundedImageView
import com.zennotor.util.renderAvatar
import com.zennotor.util.extensions.bindView
import com.zennotor.util.extensions.inflate
import com.zennotor.vcc.android.activities.audio.contract.BaseAudioView
import com.zennotor.vcc.android.activities.audio.contract.BaseAudioView_MembersInjector
import com.zennotor.vcc.android.R
import com.zennotor.vcc.android.R.id as ViewIds
import com.zennotor.vcc.android.feature.interactionView.audio.BaseAudioViewState
import com.zennotor.vcc.android.feature.interactionView.audio.AudioViewState
import com.zennotor.vcc.android.helpers.BitmapHelper
import com.zennotor.vcc.android.view.BreathLayout
import com.zennotor.vcc.android.widget.DemoRmBarView
import com.zennotor.vcc.android.widget.PelvitorRoundButton
import com.zennotor.vcc.shared.configuration.ApplicationTextResourcesKey
import com.zennotor.vcc.shared.configuration.IStyleProvider
import com.zennotor.vcc.shared.configuration.ITextResourcesProvider
import app.olp.components.DaggerLibuiComponent
import kotlin.jvm.JvmOverloads

/**
 * JvmOverloads produces the one-, two- and three-argument constructors, so the view can be created
 * both from code and from XML inflation with attributes.
 */
class DemoAudioView2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseAudioView(context, attrs, defStyleAttr) {

    /**
     * Every id bound here comes from the demo_audio_view layout inflated in init, and these
     * delegates are only read after that inflate.
     */
    private val breathLayout: BreathLayout by bindView(ViewIds.breath_layout)
    private val rmBar: DemoRmBarView by bindView(ViewIds.audio_rm_bar)
    private val consultantAvatar by bindView<RoundedImageView>(ViewIds.audio_consultant_avatar)
    private val connectionTimer: TextView by bindView(ViewIds.audio_timer)
    private val prompt: TextView by bindView(ViewIds.audio_prompt)
    private val microphoneButton: PelvitorRoundButton by bindView(ViewIds.audio_microphone_button)
    private val speakerphoneButton: PelvitorRoundButton by bindView(ViewIds.audio_speakerphone_button)
    private val chatButton: PelvitorRoundButton by bindView(ViewIds.audio_chat_button)
    private val fileButton: PelvitorRoundButton by bindView(ViewIds.audio_file_button)
    private val endCallButton: PelvitorRoundButton by bindView(ViewIds.audio_end_call_button)

    /**
     * Nothing fills these lateinit fields automatically; the injector calls in init set them, and
     * any read before those calls throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var styleProvider: IStyleProvider
    @Inject
    lateinit var textResourcesProvider: ITextResourcesProvider

    init {
        // Passing true attaches the inflated children directly to this view, which is what lets
        // the bound ids resolve against it.
        context.inflate(R.layout.demo_audio_view, this, true)

        // Members injection from the UI component
        val uiComponent = InjectionContext.getUiComponent() as DaggerLibuiComponent
        // Each provider goes through checkNotNull, so a component that returns null fails
        // construction at once with a NullPointerException carrying this message, instead of
        // failing later at first use.
        BaseAudioView_MembersInjector.injectPresenter(this,
                Preconditions.checkNotNull(uiComponent.coreComponent.audioPresenter(),
                        "Cannot return null from a non-@Nullable component method"))
        DemoAudioView2_MembersInjector.injectTextResourcesProvider(this,
                Preconditions.checkNotNull(uiComponent.coreComponent.textResourcesProvider(),
                        "Cannot return null from a non-@Nullable component method"))
        DemoAudioView2_MembersInjector.injectStyleProvider(this,
                Preconditions.checkNotNull(uiComponent.coreComponent.styleProvider(),
                        "Cannot return null from a non-@Nullable component method"))

        // The chat and file badges share one notification colour, resolved through the fast
        // customization config.
        chatButton.setNotificationColor(styleProvider.getColor(styleProvider.fastCustomizationConfig.messageNotificationColor))
        fileButton.setNotificationColor(styleProvider.getColor(styleProvider.fastCustomizationConfig.messageNotificationColor))

        prompt.text = textResourcesProvider.getText(ApplicationTextResourcesKey.ConversationAudioHeader)

        // The breathing animation is set to avatar mode and started as soon as the view is built,
        // independent of any view state.
        breathLayout.mode = BreathLayout.BreatheMode.AVATAR
        breathLayout.setAnimate(true)
        breathLayout.start()

        speakerphoneButton.setOnClickListener { presenter.onChangeSpeakerOutput() }
        microphoneButton.setOnClickListener { presenter.onToggleMicrophone() }
        chatButton.setOnClickListener { presenter.onToggleChat() }
        fileButton.setOnClickListener { presenter.onOpenExchangedFiles() }

        // The bar is configured for this screen once at construction: no avatar, no back button,
        // no logo, with dynamic styling applied.
        rmBar.avatarEnabled = false
        rmBar.setBackButtonVisible(false)
        rmBar.setDynamicStyle()
        rmBar.hideLogo()

        endCallButton.setOnClickListener {
            presenter.onEndCall()
        }
        // This must come after the injector calls, because setDynamicStyle reads styleProvider
        // throughout.
        setDynamicStyle()
    }

    /**
     * The chat badge is shown exactly when the state reports a new chat message, and it is hidden
     * otherwise.
     */
    private fun validateChatButton(viewState: AudioViewState) =
            chatButton.showNotification(viewState.newChatMessage)

    private fun validateConsultantAvatar(viewState: BaseAudioViewState) {
        consultantAvatar.setImageBitmap(renderAvatar(
                context,
                viewState.avatarHostData,
                BitmapHelper.BitmapScaleType.ConsultantAvatar
        ))
    }

    /**
     * The badge shows if either flag is set; for example, newFileReceiving false with
     * uploadRequestNotification true still shows it.
     */
    private fun validateFileButton(viewState: AudioViewState) =
            fileButton.showNotification(
                    viewState.newFileReceiving || viewState.uploadRequestNotification
            )

    private fun validateMicrophone(viewState: BaseAudioViewState) =
            microphoneButton.setSelected(viewState.microphoneEnabled)

    private fun validateSpeaker(viewState: BaseAudioViewState) =
            speakerphoneButton.setSelected(viewState.speakerphoneEnabled)

    /**
     * The change is posted so that it runs later on the UI thread, not in the caller's thread.
     */
    override fun onChangeConsultantInfo(name: String, title: String) {
        post {
            // Info is hidden only when both strings are empty; a name of "" with a non-empty title
            // still shows the info.
            if (name.isEmpty() && title.isEmpty()) {
                rmBar.hideConsultantInfo()
            } else {
                rmBar.showConsultantInfo(name, title)
            }
        }
    }

    override fun onTimerUpdated(duration: String) {
        post { connectionTimer.text = duration }
    }


    /**
     * This is public and can be called again to reapply colours. The four toggle buttons get the
     * same active/inactive gradient pair, while end call gets its own gradient and icon colour.
     */
    fun setDynamicStyle() {
        styleProvider.setTextViewTextColor(connectionTimer, styleProvider.fastCustomizationConfig.clientFontColor)
        styleProvider.setTextViewTextColor(prompt, styleProvider.fastCustomizationConfig.clientFontColor)

        styleProvider.setButtonActiveInactiveGradientBackground(microphoneButton,
                styleProvider.fastCustomizationConfig.clientActiveButtonBackgroundGradient,
                styleProvider.fastCustomizationConfig.clientInactiveButtonBackgroundGradient
        )
        styleProvider.setButtonActiveInactiveGradientBackground(speakerphoneButton,
                styleProvider.fastCustomizationConfig.clientActiveButtonBackgroundGradient,
                styleProvider.fastCustomizationConfig.clientInactiveButtonBackgroundGradient
        )
        styleProvider.setButtonActiveInactiveGradientBackground(chatButton,
                styleProvider.fastCustomizationConfig.clientActiveButtonBackgroundGradient,
                styleProvider.fastCustomizationConfig.clientInactiveButtonBackgroundGradient
        )
        styleProvider.setButtonActiveInactiveGradientBackground(fileButton,
                styleProvider.fastCustomizationConfig.clientActiveButtonBackgroundGradient,
                styleProvider.fastCustomizationConfig.clientInactiveButtonBackgroundGradient
        )

        styleProvider.setButtonGradientBackground(
                endCallButton,
                styleProvider.fastCustomizationConfig.clientCallButtonBackgroundGradient
        )

        styleProvider.setImageViewColor(endCallButton, styleProvider.fastCustomizationConfig.clientCallButtonIconColor)

        // Microphone and speaker take two icon colours, while chat and file take a single popup
        // font colour.
        styleProvider.setButtonIconColor(microphoneButton, styleProvider.fastCustomizationConfig.clientActiveDeviceFontColor, styleProvider.fastCustomizationConfig.clientPopupFontColor)
        styleProvider.setButtonIconColor(speakerphoneButton, styleProvider.fastCustomizationConfig.clientActiveDeviceFontColor, styleProvider.fastCustomizationConfig.clientPopupFontColor)
        styleProvider.setImageViewColor(chatButton, styleProvider.fastCustomizationConfig.clientPopupFontColor)
        styleProvider.setImageViewColor(fileButton, styleProvider.fastCustomizationConfig.clientPopupFontColor)

    }

    /**
     * The cast throws ClassCastException for any state that is not a AudioViewState. After it
     * succeeds, a smart cast lets the demo-only validators accept the state. Each render
     * recomputes all five parts, including rendering the avatar bitmap again.
     */
    override fun render(viewState: BaseAudioViewState) {
        viewState as AudioViewState
        validateMicrophone(viewState)
        validateSpeaker(viewState)
        validateConsultantAvatar(viewState)
        validateChatButton(viewState)
        validateFileButton(viewState)
    }

    // The chat badge follows the view state (validateChatButton), as in DemoVideoView.
    override fun setNewChatMessageNotification() {}

    override fun clearNewChatMessageNotification() {}
}

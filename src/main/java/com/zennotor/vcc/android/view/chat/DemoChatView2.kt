/*
 * Hosts a chat screen as a custom Android view. Its constructor takes its dependencies from the UI
 * injection component, inflates demo_chat_view, builds the message adapter over the chat
 * component's message list, and then wires the recycler, input box, file-action icons, scroll
 * button and top bar. User actions go to the injected ChatPresenter, and the presenter drives the
 * view back through render, which expects a DemoChatViewState, and through callbacks such as
 * newMessageReceived. The presenter is attached in onViewVisible and detached in onViewHidden,
 * which also start and stop the scroll notifier. Scroll position decides whether a new message
 * auto-scrolls the list or only lights the notification on the round scroll button.
 */
package com.zennotor.vcc.android.view.chat

import android.content.Context
import android.graphics.Color
import android.text.InputFilter
import android.text.InputType
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.ChangeBounds
import androidx.transition.TransitionManager
import dagger.internal.Preconditions
import javax.inject.Inject
import timber.log.Timber
import com.di.InjectionContext
import com.zennotor.util.extensions.bindView
import com.zennotor.util.extensions.hideSoftKeyboard
import com.zennotor.util.extensions.setCursorColor
import com.zennotor.vcc.android.R
import com.zennotor.vcc.android.isNullOrBlank
import com.zennotor.vcc.android.components.chat.ChatComponent
import com.zennotor.vcc.android.components.initializing.flowcontrol.sessionflow.SessionProvider
import com.zennotor.vcc.android.components.popup.PopupRenderingComponent
import com.zennotor.vcc.android.components.survey.chat.ChatSurveyPresenter
import com.zennotor.vcc.android.feature.interactionView.chat.BaseChatViewState
import com.zennotor.vcc.android.feature.interactionView.chat.DemoChatPresenter
import com.zennotor.vcc.android.feature.interactionView.chat.DemoChatViewState
import com.zennotor.vcc.android.feature.interactionView.chat.presenter.ChatPresenter
import com.zennotor.vcc.android.feature.richContent.model.ButtonType
import com.zennotor.vcc.android.helpers.LinkFinder
import com.zennotor.vcc.android.rest.RichContentElement
import com.zennotor.vcc.android.view.chat.recycler.RecyclerViewReadMessageDetector
import com.zennotor.vcc.android.widget.DemoRmBarView
import com.zennotor.vcc.android.widget.DotProgressBar
import com.zennotor.vcc.android.widget.PelvitorRoundButton
import com.zennotor.vcc.android.widget.chat.input.typing.TypingTextWatcher
import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider
import com.zennotor.vcc.shared.business.file.FilesManager
import com.zennotor.vcc.shared.business.file.contracts.FileDownloadManager
import com.zennotor.vcc.shared.business.file.model.PelviTorFile
import com.zennotor.vcc.shared.configuration.ApplicationTextResourcesKey
import com.zennotor.vcc.shared.configuration.IStyleProvider
import com.zennotor.vcc.shared.configuration.ITextResourcesProvider
import com.zennotor.vcc.shared.interaction.avatars.AvatarData
import app.olp.components.DaggerLibuiComponent

/**
 * Acts as its own scroll-offset listener, read-message listener and file-click listener, so the
 * scroll notifier, read detector and adapter all report straight back into this view.
 */
class DemoChatView2 : BaseChatView, ChatScrollUpDownNotifier.OnRecyclerViewOffsetListener, RecyclerViewReadMessageDetector.ReadMessageListener, NewDemoChatAdapter.OnChatFileClickListener {

    private val rmbar: DemoRmBarView by bindView(this, R.id.rmbar)
    private val inputLayout: ConstraintLayout by bindView(this, R.id.input_layout)
    private val messageEditText: EditText by bindView(this, R.id.message_edit_text)
    private val messageInputLayout: LinearLayout by bindView(this, R.id.message_input_layout)
    private val sendButton: ImageView by bindView(this, R.id.button_send)
    private val fileManager: ImageView by bindView(this, R.id.file_manager)
    private val takePhoto: ImageView by bindView(this, R.id.take_photo)
    private val gallery: ImageView by bindView(this, R.id.gallery)
    private val moreActions: ImageView by bindView(this, R.id.more_actions)
    private val isTypingProgressBar: DotProgressBar by bindView(this, R.id.demo_chat_dot_progress_bar)
    private val isTypingText: TextView by bindView(this, R.id.demo_chat_is_typing_text_view)
    private val autoScrollButton: PelvitorRoundButton by bindView(this, R.id.message_auto_scroll)
    private val lastReadMessageButton: Button by bindView(this, R.id.show_last_read_message_button)
    /**
     * These views are looked up by id in the layout inflated in the constructor, so none of them
     * may be touched before that inflate call.
     */
    override val chatRecycler: RecyclerView by bindView(this, R.id.demo_chat_recycler)

    /**
     * Both are assigned in the constructor path. The adapter must exist before
     * initChatRecyclerView, which hands it to the recycler, and reading either property earlier
     * throws UninitializedPropertyAccessException.
     */
    override lateinit var chatAdapter: NewDemoChatAdapter
    override lateinit var chatLayoutManager: LinearLayoutManager

    @Inject
    override lateinit var presenter: ChatPresenter

    @Inject
    lateinit var textResourcesProvider: ITextResourcesProvider

    @Inject
    lateinit var styleProvider: IStyleProvider

    @Inject
    lateinit var applicationConfigurationProvider: IClientApplicationConfigurationProvider

    @Inject
    lateinit var typingTextWatcher: TypingTextWatcher

    @Inject
    lateinit var chatComponent: ChatComponent

    @Inject
    lateinit var filesManager: FilesManager

    @Inject
    lateinit var downloadManager: FileDownloadManager

    @Inject
    lateinit var linkFinder: LinkFinder

    @Inject
    lateinit var chatSurveyPresenter: ChatSurveyPresenter

    @Inject
    lateinit var popupRenderingComponent: PopupRenderingComponent

    @Inject
    lateinit var footerStateProvider: FooterStateProvider

    /**
     * Created in initChatScrollNotifier. It is started and stopped only outside edit mode, in
     * onViewVisible and onViewHidden.
     */
    private lateinit var chatScrollNotifier: ChatScrollUpDownNotifier

    /**
     * Copied from every rendered DemoChatViewState.
     */
    private var sessionMode: SessionProvider.SessionMode? = null

    /**
     * Click handler passed to the adapter for rich content elements. For an element whose type
     * maps to ButtonType.URL, the payload is opened as a URL first and then the presenter is told.
     * For any other type, only the presenter is told.
     */
    private val richContentListener = { element: RichContentElement ->
        Timber.d("Selected rich content: $element")
        when {
            ButtonType.getType(element.type) == ButtonType.URL -> {
                openUrl(element.payload)
                presenter.onRichContentClicked(element)
            }
            else -> {
                presenter.onRichContentClicked(element)
            }
        }
    }


    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {

        // Assumes the current UI component is a DaggerLibuiComponent, and throws
        // ClassCastException otherwise. Every injection below must finish before the adapter is
        // built, because the adapter reads chatComponent, filesManager and the other injected
        // fields.
        val uiComponent = InjectionContext.getUiComponent() as DaggerLibuiComponent

        DemoChatView2_MembersInjector.injectPresenter(this,
            Preconditions.checkNotNull(uiComponent.coreComponent.chatPresenter(),
                "Cannot return null from a non-@Nullable component method"))

        DemoChatView2_MembersInjector.injectTextResourcesProvider(this,
            Preconditions.checkNotNull(uiComponent.coreComponent.textResourcesProvider(),
                "Cannot return null from a non-@Nullable component method"))

        DemoChatView2_MembersInjector.injectStyleProvider(this,
            Preconditions.checkNotNull(uiComponent.coreComponent.styleProvider(),
                "Cannot return null from a non-@Nullable component method"))

        DemoChatView2_MembersInjector.injectApplicationConfigurationProvider(this,
            Preconditions.checkNotNull(uiComponent.coreComponent.clientApplicationConfigurationProvider(),
                "Cannot return null from a non-@Nullable component method"))

        // Taken straight from the component's provider, without the null check used for the other
        // dependencies.
        DemoChatView2_MembersInjector.injectTypingTextWatcher(this,
            uiComponent.typingTextWatcherProvider.get())

        DemoChatView2_MembersInjector.injectChatComponent(this,
            Preconditions.checkNotNull(uiComponent.coreComponent.chatComponent(),
                "Cannot return null from a non-@Nullable component method"))

        DemoChatView2_MembersInjector.injectFilesManager(this,
            Preconditions.checkNotNull(uiComponent.coreComponent.FilesManager(),
                "Cannot return null from a non-@Nullable component method"))

        DemoChatView2_MembersInjector.injectDownloadManager(this,
            Preconditions.checkNotNull(uiComponent.coreComponent.fileDownloadManager(),
                "Cannot return null from a non-@Nullable component method"))

        DemoChatView2_MembersInjector.injectLinkFinder(this,
            Preconditions.checkNotNull(uiComponent.coreComponent.linkFinder(),
                "Cannot return null from a non-@Nullable component method"))

        DemoChatView2_MembersInjector.injectChatSurveyPresenter(this,
            Preconditions.checkNotNull(uiComponent.coreComponent.chatSurveyPresenter(),
                "Cannot return null from a non-@Nullable component method"))

        DemoChatView2_MembersInjector.injectPopupRenderingComponent(this,
            uiComponent.popupRenderingComponentProvider.get())

        // A fresh FooterStateProvider per view, shared with the adapter below.
        DemoChatView2_MembersInjector.injectFooterStateProvider(this,
            FooterStateProvider())

        // Inflating with attachToRoot set to true makes the layout's views children of this view.
        // After this, the bound views above can be resolved.
        LayoutInflater.from(context).inflate(R.layout.demo_chat_view, this, true)

        // The adapter receives this view as its file-click listener, along with
        // richContentListener. It shares chatComponent.chatMessages with the read-message detector
        // created in initChatRecyclerView.
        chatAdapter = NewDemoChatAdapter(
            chatComponent.chatMessages, textResourcesProvider, styleProvider, filesManager, downloadManager, linkFinder, chatSurveyPresenter, footerStateProvider, this, richContentListener
        )

        // The recycler is set up first because the read detector and the scroll notifier both
        // attach to chatRecycler.
        initChatRecyclerView()
        setOnClickListeners()
        setBackgroundColor()
        initChatInputView()
        initAutoScrollButton()
        initChatScrollNotifier()

        // The typing-indicator dots take the client's main color from the style configuration.
        isTypingProgressBar.setDotColor(styleProvider.getColor(styleProvider.fastCustomizationConfig.clientMainColor))

        rmbar.setDynamicStyle()

        lastReadMessageButton.setText(textResourcesProvider.getText(ApplicationTextResourcesKey.UnreadMessagesButtonCaption))

    }

    private fun initChatScrollNotifier() {
        chatScrollNotifier = ChatScrollUpDownNotifier(chatRecycler)
        chatScrollNotifier.scrollListener = this
    }


    /**
     * Color.parseColor throws IllegalArgumentException for a malformed color string, so every
     * configured color read here must be valid. The same stroke color is passed as both of the
     * last two arguments.
     */
    private fun initAutoScrollButton() = with(autoScrollButton) {
        val styleConfig = styleProvider.fastCustomizationConfig

        val mainColor = Color.parseColor(styleConfig.clientMainColor)
        val secondaryColor = Color.parseColor(styleConfig.clientSecondaryColor)
        val strokeColor = ContextCompat.getColor(this@DemoChatView2.context, R.color.demo_round_button_background_stroke)
        val messageNotificationColor = Color.parseColor(styleConfig.messageNotificationColor)

        setNotificationColor(messageNotificationColor)
        setBackgroundDrawableColor(secondaryColor, mainColor, strokeColor, strokeColor)

        setOnClickListener { onScrollButtonClick() }
    }

    /**
     * Jumps to the newest message, clears and hides the scroll button, and finishes the read
     * detector's current pass, since all messages are now in view.
     */
    private fun onScrollButtonClick() {
        scrollToBottom()
        autoScrollButton.showNotification(false)
        autoScrollButton.visibility = View.GONE

        rvChildDetector.finish()
    }

    /**
     * Shows or hides the file-action icons. Example: with upload enabled and collapsed,
     * moreActions is visible while takePhoto, gallery and fileManager are gone. When expanded,
     * takePhoto, gallery and fileManager are visible and moreActions is gone. With upload
     * disabled, fileManager is always visible and moreActions gone, and takePhoto and gallery
     * still follow isExpanded.
     */
    private fun animateFilesActions(uploadEnabled: Boolean, isExpanded: Boolean) {
        Timber.d("animateFilesActions, uploadEnabled: $uploadEnabled, isExpanded: $isExpanded")
        // The transition must begin before applyTo, so ChangeBounds can record the old layout and
        // animate to the new one.
        TransitionManager.beginDelayedTransition(inputLayout, ChangeBounds())
        val set = ConstraintSet()
        // Cloning copies the current constraints, so only the visibilities set below change.
        set.clone(inputLayout)
        val visibility = if (isExpanded) ConstraintSet.VISIBLE else ConstraintSet.GONE
        set.setVisibility(takePhoto.id, visibility)
        set.setVisibility(gallery.id, visibility)
        if (uploadEnabled && !isExpanded) {
            set.setVisibility(moreActions.id, ConstraintSet.VISIBLE)
            set.setVisibility(fileManager.id, ConstraintSet.GONE)
        } else {
            set.setVisibility(moreActions.id, ConstraintSet.GONE)
            set.setVisibility(fileManager.id, ConstraintSet.VISIBLE)
        }
        set.applyTo(inputLayout)
    }

    private fun setOnClickListeners() {
        fileManager.setOnClickListener { presenter.onOpenExchangedFiles() }
        takePhoto.setOnClickListener { presenter.onTakePhotoClicked() }
        gallery.setOnClickListener { presenter.onPickFileFromStorageClicked() }
        // Assumes the injected presenter is a DemoChatPresenter; any other implementation throws
        // ClassCastException on click.
        moreActions.setOnClickListener { (presenter as DemoChatPresenter).expandFilesActions() }

        rmbar.setOnBackButtonClickListener { onBackButtonClicked() }
    }


    private fun validateFilesActionExpand(viewState: DemoChatViewState) {
        animateFilesActions(viewState.uploadFileRequest, viewState.filesActionsExpanded)
    }

    /**
     * INVISIBLE, not GONE, keeps the indicator's space reserved, so the surrounding layout does
     * not shift when someone starts or stops typing.
     */
    private fun validateTypingActionVisible(viewState: DemoChatViewState) {
        isTypingProgressBar.visibility = if (viewState.typingVisible) View.VISIBLE else View.INVISIBLE
        isTypingText.visibility = if (viewState.typingVisible) View.VISIBLE else View.INVISIBLE
    }

    private fun setBackgroundColor() {
        val styleProvider = styleProvider.fastCustomizationConfig
        setBackgroundColor(Color.parseColor(styleProvider.clientBackgroundColor))
    }

    // INPUT
    private fun initChatInputView() {
        Timber.d("initChatInputView")
        messageEditText.addTextChangedListener(typingTextWatcher)
        messageEditText.addTextChangedListener(DemoFilesActionsTextWatcher(this::filesAction))
        messageEditText.addTextChangedListener(MessageChangedWatcher(this::messageChangedAction))
        val maxMessageLength = applicationConfigurationProvider.getMaxMessageLength()
        // Assigning filters replaces any existing ones. LengthFilter cuts input, including pasted
        // text, at maxMessageLength characters.
        messageEditText.filters = arrayOf(InputFilter.LengthFilter(maxMessageLength))
        messageEditText.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                (presenter as DemoChatPresenter).collapseFilesActions()
            } else {
                messageEditText.hideSoftKeyboard()
            }
        }
        val textResourcesProvider = textResourcesProvider
        messageEditText.hint = textResourcesProvider.getText(ApplicationTextResourcesKey.MobileConversationChatInputWatermark)
        isTypingText.text = textResourcesProvider.getText(ApplicationTextResourcesKey.SecondPartyIsTypingMessage)
        val styleConfig = styleProvider.fastCustomizationConfig
        messageEditText.setTextColor(styleProvider.getColor(styleConfig.clientChatInputFontColor))
        styleProvider.setTextViewTextColor(isTypingText, styleConfig.clientChatAgentFontColor)
        styleProvider.setDrawableStrokeColor(messageInputLayout.background, styleConfig.clientChatInputFieldBorderColor)
        styleProvider.setTextViewTextColor(messageEditText, styleConfig.clientChatInputFontColor)
        // The cursor color is applied only when one is configured; a null value leaves the default
        // cursor.
        styleConfig.clientChatInputCursorColor?.let { messageEditText.setCursorColor(Color.parseColor(it)) }
        styleProvider.setDrawableBackgroundColor(messageInputLayout.background, styleConfig.clientChatInputBackgroundColor)
        styleProvider.setButtonBackgroundTintColor(lastReadMessageButton, styleConfig.messageNotificationColor)
        sendButton.setOnClickListener { sendButtonClicked() }
    }

    /**
     * Called on every text change, so the presenter sees each edit, including the clear done after
     * sending.
     */
    private fun messageChangedAction(input: CharSequence?) {
        presenter.onMessageInputChanged(input)
    }

    /**
     * Blocking typing disables the field. Blocking sending removes the send button from the layout
     * entirely rather than disabling it.
     */
    private fun validateInputMessage(viewState: DemoChatViewState) {
        messageEditText.isEnabled = !viewState.isMessageTypingBlocked
        sendButton.visibility = if (viewState.isMessageSendingBlocked) View.GONE else View.VISIBLE
    }


    /**
     * Called by DemoFilesActionsTextWatcher. Like the focus handler, it relies on the presenter
     * being a DemoChatPresenter.
     */
    private fun filesAction() {
        (presenter as DemoChatPresenter).collapseFilesActions()
    }


    /**
     * Blank input is ignored. The text is read before the box is cleared, so the presenter
     * receives the typed message, not an empty string.
     */
    private fun sendButtonClicked() {
        if (messageEditText.isNullOrBlank) return
        val message = messageEditText.text.toString()
        clearMessageBox()
        presenter.sendMessage(message)
    }

    /**
     * Stacking from the end keeps short conversations at the bottom. With no item animator,
     * inserted or rebound rows appear at once. The read detector watches the same message list the
     * adapter shows.
     */
    private fun initChatRecyclerView() {
        chatLayoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        chatLayoutManager.setStackFromEnd(true)
        chatRecycler.layoutManager = chatLayoutManager
        chatRecycler.setHasFixedSize(true)
        chatRecycler.itemAnimator = null
        chatRecycler.adapter = chatAdapter
        chatRecycler.addOnScrollListener(scrollListener)
        rvChildDetector = RecyclerViewReadMessageDetector(chatComponent.chatMessages, chatRecycler, this)
    }

    private fun clearMessageBox() {
        messageEditText.text.clear()
        // Re-applies the input type, first with suggestions disabled, then without that flag
        messageEditText.setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES or InputType.TYPE_TEXT_FLAG_MULTI_LINE or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS)
        // Final input type: capitalised sentences, multi-line, with suggestions allowed again.
        messageEditText.setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES or InputType.TYPE_TEXT_FLAG_MULTI_LINE)
    }

    private fun onBackButtonClicked() {
        presenter.onBackButtonClicked()
    }


    /**
     * The presenter is attached before scrolling, so the first render can arrive right away. The
     * notifier is not started in edit mode, where the view is only being previewed.
     */
    override fun onViewVisible() {
        super.onViewVisible()

        presenter.attach(this)

        scrollToBottom()

        if (!isInEditMode) {
            chatScrollNotifier.start()
        }
    }

    /**
     * Mirrors onViewVisible: detaches the presenter, drops the keyboard, hides the scroll button
     * and stops the notifier outside edit mode.
     */
    override fun onViewHidden() {
        super.onViewHidden()

        presenter.detach(this)

        hideSoftKeyboard()

        showAutoScrollButton(false)

        if (!isInEditMode) {
            chatScrollNotifier.stop()
        }
    }

    /**
     * Always clears the notification dot, even when the button is being shown.
     */
    private fun showAutoScrollButton(visible: Boolean) {
        autoScrollButton.showNotification(false)
        autoScrollButton.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun showUploadButton(visible: Boolean) {

    }

    override fun onAvatarChanged(avatarData: AvatarData?) {
        super.onAvatarChanged(avatarData)

        rmbar.setConsultantAvatar(avatarData)
    }

    /**
     * Lights the dot only when the newest message is off screen. If it is visible, the user has
     * already seen it.
     */
    override fun showScrollButtonNotification() {
        if (!isLastMessageVisible()) {
            autoScrollButton.showNotification(true)
        }
    }

    override fun allMessagesRead() {
        autoScrollButton.showNotification(false)
    }

    override fun showScrollButton(show: Boolean) {
        autoScrollButton.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * The base class renders first. The cast then throws ClassCastException for any state that is
     * not a DemoChatViewState.
     */
    override fun render(viewState: BaseChatViewState) {
        super.render(viewState)
        viewState as DemoChatViewState

        sessionMode = viewState.sessionMode

        validateFilesActionExpand(viewState)
        validateTypingActionVisible(viewState)
        validateInputMessage(viewState)
    }


    override fun newMessageReceived() {
        // If the list has not scrolled past offset 0, the user is at the bottom: follow the new
        // message and finish the read pass. Otherwise leave the position alone and only flag the
        // scroll button.
        if (!chatScrollNotifier.isOffsetCrossed(0)) {
            scrollToBottom()
            rvChildDetector.finish()
        } else {
            autoScrollButton.showNotification(true)
        }
    }

    /**
     * Scrolling toward the newest messages hides the button, and scrolling back up shows it.
     */
    override fun onScrollDown() {
        showAutoScrollButton(false)
    }

    override fun onScrollUp() {
        showAutoScrollButton(true)
    }

    override fun isScrollButtonVisible(): Boolean {
        return autoScrollButton.visibility == View.VISIBLE
    }

    override fun onLinkPreviewUpdated() {
        // Rebinds every row, since any message may hold the updated link preview.
        chatAdapter.notifyDataSetChanged()
    }

    override fun lastReadMessagePosition(position: Int) {
        super.lastReadMessagePosition(position)

        // Each call replaces the previous listener, so the button always jumps to the latest
        // reported position and then hides itself.
        lastReadMessageButton.setOnClickListener {
            chatRecycler.smoothScrollToPosition(position)
            lastReadMessageButton.visibility = View.GONE
        }
    }

    override fun onLastReadMessageAppear() {
        lastReadMessageButton.visibility = View.GONE
    }

    override fun onLastReadMessageVisible(visible: Boolean) {
        // Inverse mapping: while the last read message is on screen the button is hidden, and it
        // shows once that message scrolls away.
        lastReadMessageButton.visibility = if (visible) View.GONE else View.VISIBLE
    }

    override fun onFileClick(file: PelviTorFile) {
        presenter.onFileClicked(file)
    }

    override fun onChangeConsultantInfo(name: String, title: String) {
        // Posted to the view's message queue, so the top bar is updated on the UI thread. Example:
        // a name of "Anna" with an empty title shows the info and hides the logo, while both empty
        // changes nothing and the logo stays.
        post {
            if (name.isNotEmpty() || title.isNotEmpty()) {
                rmbar.showConsultantInfo(name, title)
                rmbar.hideLogo()
            }
        }
    }

}

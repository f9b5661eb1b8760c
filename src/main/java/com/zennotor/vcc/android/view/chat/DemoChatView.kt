/*
 * Builds the demo chat view by filling its injected fields from the core component of the current
 * UI component, then wiring a NewDemoChatAdapter over the chat component's message list. The init
 * block runs in a fixed order: inject the dependencies, inflate the layout, then create the
 * adapter and a vertical layout manager. The adapter gets this view as its file click listener and
 * shares one FooterStateProvider instance with it.
 */
package com.zennotor.vcc.android.view.chat

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import dagger.internal.Preconditions
import javax.inject.Inject
import com.di.InjectionContext
import com.zennotor.util.extensions.bindView
import com.zennotor.vcc.android.R
import com.zennotor.vcc.android.activities.chat.contract.BaseChatView
import com.zennotor.vcc.android.business.ServicesState
import com.zennotor.vcc.android.components.chat.ChatComponent
import com.zennotor.vcc.android.components.survey.chat.ChatSurveyPresenter
import com.zennotor.vcc.android.feature.interactionView.FilesButtonView
import com.zennotor.vcc.android.feature.interactionView.UploadFileView
import com.zennotor.vcc.android.helpers.LinkFinder
import com.zennotor.vcc.android.rest.InteractionType
import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider
import com.zennotor.vcc.shared.business.file.FilesManager
import com.zennotor.vcc.shared.business.file.contracts.FileDownloadManager
import com.zennotor.vcc.shared.business.file.model.PelviTorFile
import com.zennotor.vcc.shared.configuration.IStyleProvider
import com.zennotor.vcc.shared.configuration.ITextResourcesProvider

import app.olp.components.DaggerLibuiComponent

/**
 * With JvmOverloads, the view can be created from code with only a context, or from XML with
 * attributes and a default style.
 */
internal class DemoChatView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : BaseChatView(context, attrs, defStyleAttr), NewDemoChatAdapter.OnChatFileClickListener {

    override var uploadFileListener: UploadFileView.UploadFileListener? = null

    override var filesClickListener: FilesButtonView.FilesClickListener? = null

    override var interactionType : InteractionType? = null

    /**
     * Assigned in init from the injected fields, so reading it before init finishes throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var chatAdapter: NewDemoChatAdapter

    override lateinit var chatLayoutManager: LinearLayoutManager

    @Inject
    override lateinit var chatComponent: ChatComponent

    @Inject
    lateinit var textResourcesProvider: ITextResourcesProvider

    @Inject
    lateinit var styleProvider: IStyleProvider

    @Inject
    lateinit var applicationConfigurationProvider: IClientApplicationConfigurationProvider

    @Inject
    lateinit var filesManager: FilesManager

    @Inject
    lateinit var downloadManager: FileDownloadManager

    @Inject
    lateinit var linkFinder: LinkFinder

    @Inject
    lateinit var chatSurveyPresenter: ChatSurveyPresenter

    @Inject
    lateinit var footerStateProvider: FooterStateProvider

    /**
     * Refers to the view with id demo_chat_recycler, which exists only after demo_chat_view is
     * inflated in init.
     */
    override val chatRecycler: RecyclerView by bindView(R.id.demo_chat_recycler)

    override var presentationState: ServicesState? = null

    init {
        // Injects the dependencies taken from the core component of the UI component
        val uiComponent = InjectionContext.getUiComponent() as DaggerLibuiComponent
        // Each dependency is checked for null before it is stored, so a missing binding fails here
        // with the given message rather than later inside the adapter.
        DemoChatView_MembersInjector.injectChatComponent(this,
            Preconditions.checkNotNull(uiComponent.coreComponent.chatComponent(),
                "Cannot return null from a non-@Nullable component method"))
        DemoChatView_MembersInjector.injectTextResourcesProvider(this,
            Preconditions.checkNotNull(uiComponent.coreComponent.textResourcesProvider(),
                "Cannot return null from a non-@Nullable component method"))
        DemoChatView_MembersInjector.injectStyleProvider(this,
            Preconditions.checkNotNull(uiComponent.coreComponent.styleProvider(),
                "Cannot return null from a non-@Nullable component method"))
        DemoChatView_MembersInjector.injectApplicationConfigurationProvider(this,
            Preconditions.checkNotNull(uiComponent.coreComponent.clientApplicationConfigurationProvider(),
                "Cannot return null from a non-@Nullable component method"))
        DemoChatView_MembersInjector.injectFilesManager(this,
            Preconditions.checkNotNull(uiComponent.coreComponent.FilesManager(),
                "Cannot return null from a non-@Nullable component method"))
        DemoChatView_MembersInjector.injectDownloadManager(this,
            Preconditions.checkNotNull(uiComponent.coreComponent.fileDownloadManager(),
                "Cannot return null from a non-@Nullable component method"))
        DemoChatView_MembersInjector.injectLinkFinder(this,
            Preconditions.checkNotNull(uiComponent.coreComponent.linkFinder(),
                "Cannot return null from a non-@Nullable component method"))
        DemoChatView_MembersInjector.injectChatSurveyPresenter(this,
            Preconditions.checkNotNull(uiComponent.coreComponent.chatSurveyPresenter(),
                "Cannot return null from a non-@Nullable component method"))
        // A fresh FooterStateProvider per view, so footer states start empty and every id reads as
        // hidden until setFooterState is called for it.
        DemoChatView_MembersInjector.injectFooterStateProvider(this, FooterStateProvider())
        // Passing true attaches the inflated layout as children of this view, which makes the
        // recycler reachable.
        LayoutInflater.from(context).inflate(R.layout.demo_chat_view, this, true)

        // Must run after injection, because chatComponent is lateinit and reading it any earlier
        // would throw.
        val chatMessages = chatComponent.chatMessages
        // Passing this as the last argument registers the view as the adapter's file click
        // listener.
        chatAdapter = NewDemoChatAdapter(
            chatMessages, textResourcesProvider, styleProvider, filesManager, downloadManager, linkFinder, chatSurveyPresenter, footerStateProvider, this)


        // Lists messages top to bottom, without reversing the layout.
        chatLayoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
    }

    override fun onFileClick(file: PelviTorFile) {
    }
}

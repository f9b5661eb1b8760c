/*
 * Shows the chat messages in a RecyclerView by passing every adapter callback to a delegate
 * manager that holds one delegate per kind of chat item. The constructor's collaborators are only
 * handed to the delegates when they are built. The adapter keeps none of them itself. RecyclerView
 * asks getItemViewType for a position and passes that type to onCreateViewHolder. It then calls
 * onBindViewHolder with the same position, and each step is answered by the one manager from the
 * shared messages list.
 */
package com.zennotor.vcc.android.view.chat

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zennotor.vcc.android.activities.fragments.chat.ChatMessage
import com.zennotor.vcc.android.components.chat.list.ChatMessagesList
import com.zennotor.vcc.android.components.survey.chat.ChatSurveyPresenter
import com.zennotor.vcc.android.helpers.LinkFinder
import com.zennotor.vcc.android.rest.RichContentElement
import com.zennotor.vcc.android.view.adapter.AdapterDelegateManager
import com.zennotor.vcc.android.view.chat.delegates.DemoClientFileMessageAdapterDelegate
import com.zennotor.vcc.android.view.chat.delegates.DemoClientMessageAdapterDelegate
import com.zennotor.vcc.android.view.chat.delegates.DemoConsultantFileMessageAdapterDelegate
import com.zennotor.vcc.android.view.chat.delegates.DemoConsultantFilePreviewMessageAdapterDelegate
import com.zennotor.vcc.android.view.chat.delegates.DemoConsultantMessageAdapterDelegate
import com.zennotor.vcc.android.view.chat.delegates.DemoDisclaimerMessageAdapterDelegate
import com.zennotor.vcc.android.view.chat.delegates.DemoLinkPreviewMessageAdapterDelegate
import com.zennotor.vcc.android.view.chat.delegates.DemoSeparatorDelegate
import com.zennotor.vcc.android.view.chat.delegates.DemoSurveyInfoAdapterDelegate
import com.zennotor.vcc.android.view.chat.delegates.DemoSurveyMessageAdapterDelegate
import com.zennotor.vcc.android.view.chat.delegates.DemoSystemMessageAdapterDelegate
import com.zennotor.vcc.android.view.chat.delegates.UndefinedAdapterDelegate
import com.zennotor.vcc.android.view.chat.richContent.buttons.DemoButtonsRichContentMessageAdapterDelegate
import com.zennotor.vcc.android.view.chat.richContent.carousel.DemoCarouselMessageAdapterDelegate
import com.zennotor.vcc.android.view.chat.richContent.image.DemoImageRichContentMessageAdapterDelegate
import com.zennotor.vcc.android.view.chat.richContent.quickReplies.DemoQuickRepliesMessageAdapterDelegate
import com.zennotor.vcc.shared.business.file.FilesManager
import com.zennotor.vcc.shared.business.file.contracts.FileDownloadManager
import com.zennotor.vcc.shared.business.file.model.PelviTorFile
import com.zennotor.vcc.shared.configuration.IStyleProvider
import com.zennotor.vcc.shared.configuration.ITextResourcesProvider

/**
 * richContentListener defaults to null and only reaches the quick-replies, carousel and buttons
 * delegates; the image rich-content delegate is built without it.
 */
class NewDemoChatAdapter(
        messages: ChatMessagesList,
        textResourcesProvider: ITextResourcesProvider,
        styleProvider: IStyleProvider,
        fileManager: FilesManager,
        downloadManager: FileDownloadManager,
        linkFinder: LinkFinder,
        chatSurveyPresenter: ChatSurveyPresenter,
        footerStateProvider: FooterStateProvider,
        onChatFileClickListener: OnChatFileClickListener,
        richContentListener: ((RichContentElement) -> Unit)? = null
) : BaseChatAdapter(messages) {

    /**
     * Typed on List<ChatMessage>, so every lookup gets the whole message list plus a position
     * rather than a single message; it is filled once in init and not changed afterwards.
     */
    private val delegateManager = AdapterDelegateManager<List<ChatMessage>>()

    /**
     * All delegates are registered here, before RecyclerView can call any override, so the manager
     * is complete on first use; UndefinedAdapterDelegate is added last, after every specific
     * delegate.
     */
    init {
        delegateManager.addDelegate(DemoLinkPreviewMessageAdapterDelegate(styleProvider, linkFinder, textResourcesProvider, footerStateProvider))
        delegateManager.addDelegate(DemoClientMessageAdapterDelegate(styleProvider, textResourcesProvider, footerStateProvider))
        // The file delegates share fileManager and downloadManager and get
        // onChatFileClickListener; this one takes the listener before footerStateProvider, while
        // the other two take it after.
        delegateManager.addDelegate(DemoConsultantFilePreviewMessageAdapterDelegate(fileManager, styleProvider, downloadManager, textResourcesProvider, onChatFileClickListener, footerStateProvider))
        delegateManager.addDelegate(DemoConsultantMessageAdapterDelegate(styleProvider, textResourcesProvider, footerStateProvider))
        delegateManager.addDelegate(DemoSystemMessageAdapterDelegate(textResourcesProvider, styleProvider, footerStateProvider))
        delegateManager.addDelegate(DemoDisclaimerMessageAdapterDelegate(styleProvider))
        delegateManager.addDelegate(DemoConsultantFileMessageAdapterDelegate(fileManager, styleProvider, downloadManager, textResourcesProvider, footerStateProvider, onChatFileClickListener))
        delegateManager.addDelegate(DemoClientFileMessageAdapterDelegate(fileManager, styleProvider, downloadManager, textResourcesProvider, footerStateProvider, onChatFileClickListener))
        delegateManager.addDelegate(DemoSurveyMessageAdapterDelegate(textResourcesProvider, styleProvider, chatSurveyPresenter))
        delegateManager.addDelegate(DemoSurveyInfoAdapterDelegate(styleProvider))
        delegateManager.addDelegate(DemoSeparatorDelegate(styleProvider, textResourcesProvider))
        delegateManager.addDelegate(DemoQuickRepliesMessageAdapterDelegate(styleProvider, textResourcesProvider, footerStateProvider, richContentListener))
        delegateManager.addDelegate(DemoCarouselMessageAdapterDelegate(styleProvider, textResourcesProvider, footerStateProvider, richContentListener))
        delegateManager.addDelegate(DemoImageRichContentMessageAdapterDelegate(styleProvider, textResourcesProvider, footerStateProvider))
        delegateManager.addDelegate(DemoButtonsRichContentMessageAdapterDelegate(styleProvider, richContentListener))
        delegateManager.addDelegate(UndefinedAdapterDelegate())
    }

    /**
     * The returned type is what RecyclerView later hands to onCreateViewHolder, and both calls go
     * through the same manager, so they use one numbering of view types.
     */
    override fun getItemViewType(position: Int) =
            delegateManager.getViewType(messages, position)

    /**
     * Resolved by position against the current messages list, so that list must match what
     * getItemViewType saw for the same position.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        delegateManager.onBindViewHolder(messages, holder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return delegateManager.onCreateViewHolder(parent, viewType)
    }

    /**
     * Implemented by the caller and given to the three file delegates, which report the tapped
     * PelviTorFile through it.
     */
    interface OnChatFileClickListener {
        fun onFileClick(file: PelviTorFile)
    }
}

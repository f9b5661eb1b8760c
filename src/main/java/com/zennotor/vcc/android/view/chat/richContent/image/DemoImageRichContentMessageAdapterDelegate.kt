/*
 * Renders chat messages that carry an image rich-content payload as rows in a RecyclerView, as one
 * delegate of a delegate-based adapter over the chat message list. isForViewType claims positions
 * that hold an ImageMessage. onCreateViewHolder inflates the image row and wraps it in a holder
 * that extends the consultant message holder. onBindViewHolder sets the title, picks a display
 * mode for the image preview, then passes footer actions and styling to the inherited holder
 * methods, using the providers given to the constructor.
 */
package com.zennotor.vcc.android.view.chat.richContent.image

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zennotor.util.extensions.bindView
import com.zennotor.vcc.android.R
import com.zennotor.vcc.android.activities.fragments.chat.ChatMessage
import com.zennotor.vcc.android.feature.richContent.model.ImageMessage
import com.zennotor.vcc.android.view.adapter.AdapterDelegate
import com.zennotor.vcc.android.view.chat.FooterStateProvider
import com.zennotor.vcc.android.view.chat.delegates.DemoConsultantMessageAdapterDelegate
import com.zennotor.vcc.android.widget.DemoImageRichContentView
import com.zennotor.vcc.shared.configuration.IStyleProvider
import com.zennotor.vcc.shared.configuration.ITextResourcesProvider

class DemoImageRichContentMessageAdapterDelegate(private val styleProvider: IStyleProvider,
                                                 private val textResourcesProvider: ITextResourcesProvider,
                                                 private val footerStateProvider: FooterStateProvider) : AdapterDelegate<List<ChatMessage>> {
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.chat_image_rich_content_message_row, parent, false)
        return ImageRichContentViewHolder(view, footerStateProvider)
    }

    /**
     * Only positions holding an ImageMessage are claimed, and onBindViewHolder depends on this
     * when it casts the item without a check.
     */
    override fun isForViewType(items: List<ChatMessage>, position: Int): Boolean {
        return items[position] is ImageMessage
    }

    override fun onBindViewHolder(items: List<ChatMessage>, position: Int, holder: RecyclerView.ViewHolder) {
        val imageRichContentHolder = holder as ImageRichContentViewHolder
        val message = items[position] as ImageMessage
        // When richContent is null, the title and image are not touched, but the actions and
        // styling below still run.
        message.richContent?.let { richContent ->
            imageRichContentHolder.contentText.text = richContent.title
            // A navigation URL selects the preview with a button; without one, only the preview is
            // shown.
            if (richContent.navigationUrl != null) {
                imageRichContentHolder.image.loadImageRichContent(DemoImageRichContentView.DisplayMode.PREVIEW_WITH_BUTTON, richContent)
            } else {
                imageRichContentHolder.image.loadImageRichContent(DemoImageRichContentView.DisplayMode.PREVIEW_ONLY, richContent)
            }
        }
        imageRichContentHolder.setupActions(message, holder.itemView.context, textResourcesProvider)
        imageRichContentHolder.applyCustomization(styleProvider)
    }

    /**
     * Reuses the consultant message holder for the text, footer and actions, and adds only the
     * image preview view.
     */
    class ImageRichContentViewHolder(itemView: View, footerStateProvider: FooterStateProvider) : DemoConsultantMessageAdapterDelegate.DemoConsultantMessageViewHolder(itemView, footerStateProvider) {
        val image: DemoImageRichContentView by bindView(R.id.image_link_preview)
    }
}

/*
 * Renders CarouselMessage chat entries as a row with the message text above a horizontally
 * scrolling carousel of cards. The delegate is chosen through isForViewType and creates
 * CarouselViewHolder, which extends the consultant message holder and shares its text view,
 * actions and customization. On bind it fills the text and cards from the message's rich content,
 * then sets up actions and colors. Card button taps go through the listener given here, which is
 * passed to DemoCarouselListAdapter and from there to each card's button adapter.
 */
package com.zennotor.vcc.android.view.chat.richContent.carousel

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import com.zennotor.util.extensions.bindView
import com.zennotor.vcc.android.R
import com.zennotor.vcc.android.activities.fragments.chat.ChatMessage
import com.zennotor.vcc.android.feature.richContent.model.CarouselMessage
import com.zennotor.vcc.android.rest.CarouselElement
import com.zennotor.vcc.android.rest.RichContentElement
import com.zennotor.vcc.android.view.adapter.AdapterDelegate
import com.zennotor.vcc.android.view.chat.FooterStateProvider
import com.zennotor.vcc.android.view.chat.delegates.DemoConsultantMessageAdapterDelegate
import com.zennotor.vcc.android.view.chat.messageSpanned
import com.zennotor.vcc.android.view.chat.recycler.HorizontalSpacingDecorator
import com.zennotor.vcc.android.view.chat.recycler.SidesSpacingDecorator
import com.zennotor.vcc.shared.configuration.IStyleProvider
import com.zennotor.vcc.shared.configuration.ITextResourcesProvider

class DemoCarouselMessageAdapterDelegate(
    private val styleProvider: IStyleProvider,
    private val textResourcesProvider: ITextResourcesProvider,
    private val footerStateProvider: FooterStateProvider,
    private val listener: ((RichContentElement) -> Unit)?
) : AdapterDelegate<List<ChatMessage>> {

    /**
     * The view is kept for setItems, which needs its context and invalidates it.
     * footerStateProvider only passes through to the base holder.
     */
    class CarouselViewHolder(
        private val view: View,
        private val styleProvider: IStyleProvider,
        footerStateProvider: FooterStateProvider
    ) : DemoConsultantMessageAdapterDelegate.DemoConsultantMessageViewHolder(view, footerStateProvider) {

        val recyclerView: RecyclerView by bindView(R.id.carousel_recycler)
        val snapHelper = PagerSnapHelper()

        init {
            snapHelper.attachToRecyclerView(recyclerView)
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, LinearLayoutManager.HORIZONTAL, false)
            // Both resources are converted to whole pixels. small_padding is used for spacing
            // between cards and chat_content_margin for the outer sides.
            val sidesSpace = recyclerView.context.resources.getDimensionPixelSize(R.dimen.small_padding)
            val sideMargin = recyclerView.context.resources.getDimensionPixelSize(R.dimen.chat_content_margin)
            // The decorators are added once per holder. Adding them on bind would stack extra
            // spacing each time the holder is reused.
            recyclerView.addItemDecoration(HorizontalSpacingDecorator(sidesSpace))
            recyclerView.addItemDecoration(SidesSpacingDecorator(sideMargin))
        }

        fun setItems(items: List<CarouselElement>, listener: ((RichContentElement) -> Unit)?) {
            // A new adapter on each bind replaces any cards left over from the message this holder
            // showed before.
            recyclerView.adapter = DemoCarouselListAdapter(view.context, items, styleProvider, listener)
            view.invalidate()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.chat_carousel_message_row, parent, false)
        return CarouselViewHolder(view, styleProvider, footerStateProvider)
    }

    /**
     * The choice rests only on the runtime type of the message at that position.
     */
    override fun isForViewType(items: List<ChatMessage>, position: Int): Boolean {
        return items[position] is CarouselMessage
    }

    override fun onBindViewHolder(items: List<ChatMessage>, position: Int, holder: RecyclerView.ViewHolder) {
        // Both casts assume the delegate framework binds only holders this delegate created, at
        // positions where isForViewType returned true. Any other pairing throws
        // ClassCastException.
        val carouselViewHolder = holder as CarouselViewHolder
        val carouselMessage = items[position] as CarouselMessage

        // When richContent is null, neither the text nor the carousel adapter is set, and only the
        // actions and customization below run.
        carouselMessage.richContent?.let { richElement ->
            carouselViewHolder.contentText.text = richElement.messageSpanned(holder.itemView.context)

            carouselViewHolder.setItems(richElement.elements.toList(), listener)
        }

        // Runs for every carousel message, with or without rich content, after the text and cards
        // so the base holder's setup covers the filled row.
        carouselViewHolder.setupActions(carouselMessage, holder.itemView.context, textResourcesProvider)
        carouselViewHolder.applyCustomization(styleProvider)
    }
}

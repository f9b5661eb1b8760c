/*
 * Lists rich-content elements as button rows in a RecyclerView, each row being a divider and a
 * tappable title inflated from the carousel button layout. onBindViewHolder takes the element at
 * the position and sets its title. It routes a tap to the listener with that element and recolors
 * the row from the style provider's fastCustomizationConfig.
 */
package com.zennotor.vcc.android.view.chat.richContent.carousel

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zennotor.util.extensions.bindView
import com.zennotor.vcc.android.R
import com.zennotor.vcc.android.rest.RichContentElement
import com.zennotor.vcc.shared.configuration.IStyleProvider

class DemoCarouselItemButtonsAdapter(private val context: Context,
                                     private val items: List<RichContentElement>,
                                     private val styleProvider: IStyleProvider,
                                     val listener: ((item: RichContentElement) -> Unit)?) :
    RecyclerView.Adapter<DemoCarouselItemButtonsAdapter.CarouselItemButtonViewHolder>() {

    /**
     * The divider uses the agent message border color and the title uses the client main color,
     * both read afresh on each bind.
     */
    private fun applyCustomization(divider: View, title: TextView) {
        styleProvider.apply {
            setViewBackgroundColor(divider, fastCustomizationConfig.clientChatAgentMessageBorderColor)
            setTextViewTextColor(title, fastCustomizationConfig.clientMainColor)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: CarouselItemButtonViewHolder, position: Int) {
        val item = items[position]
        holder.title.run {
            text = item.title
            // Each listener closes over its own element, so a recycled row reports the element it
            // was last bound to; a null listener leaves taps inert.
            setOnClickListener { listener?.invoke(item) }
        }

        applyCustomization(holder.divider, holder.title)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CarouselItemButtonViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.rich_content_carousel_button, parent,
            false)
        return CarouselItemButtonViewHolder(view)
    }

    class CarouselItemButtonViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val divider: View by bindView(R.id.divider)
        val title: TextView by bindView(R.id.carousel_item_button)
    }
}

/*
 * Shows a list of carousel elements as cards, each with an image, a title, a subtitle and a
 * vertical list of buttons nested inside it. onCreateViewHolder inflates the card layout and wraps
 * it in CarouselItemViewHolder. onBindViewHolder loads the image, fills in the texts, gives the
 * holder a new buttons adapter and then recolors the card from the style provider. The same
 * optional listener is handed to every button adapter, so a tap on any card's button reaches the
 * caller with that button's RichContentElement.
 */
package com.zennotor.vcc.android.view.chat.richContent.carousel

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.makeramen.roundedimageview.RoundedImageView
import com.zennotor.util.extensions.bindView
import com.zennotor.vcc.android.R
import com.zennotor.vcc.android.rest.CarouselElement
import com.zennotor.vcc.android.rest.RichContentElement
import com.zennotor.vcc.shared.configuration.IStyleProvider

class DemoCarouselListAdapter(
    private val context: Context,
    private val items: List<CarouselElement>,
    private val styleProvider: IStyleProvider,
    private val listener: ((RichContentElement) -> Unit)?
) : RecyclerView.Adapter<DemoCarouselListAdapter.CarouselItemViewHolder>() {

    /**
     * Views are bound by id, and the init block reads buttons and imageView, so the inflated view
     * must already contain the card layout when the holder is built.
     */
    class CarouselItemViewHolder(
        private val context: Context,
        view: View,
        private val styleProvider: IStyleProvider
    ) : RecyclerView.ViewHolder(view) {

        val root: View by bindView(R.id.carousel_item_root)
        val imageView: RoundedImageView by bindView(R.id.carousel_item_image)
        val title: TextView by bindView(R.id.carousel_item_title)
        val subtitle: TextView by bindView(R.id.carousel_item_subtitle)
        val buttons: RecyclerView by bindView(R.id.carousel_item_buttons)

        init {
            // Set once per holder, while the adapter is replaced on every bind through setButtons.
            buttons.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            // Round the two top corners of the image
            imageView.setCornerRadiusDimen(0, R.dimen.chat_carousel_item_image_corner_radius)
            imageView.setCornerRadiusDimen(1, R.dimen.chat_carousel_item_image_corner_radius)
        }

        fun setButtons(items: List<RichContentElement>, listener: ((RichContentElement) -> Unit)?) {
            // A new adapter on each bind means a recycled holder shows only the buttons of the
            // item now bound.
            buttons.adapter = DemoCarouselItemButtonsAdapter(context, items, styleProvider, listener)
            root.invalidate()
        }
    }

    /**
     * Runs on every bind, so a reused card always takes the current fast-customization colors for
     * its background, border and both texts.
     */
    private fun applyCustomization(carouselItemViewHolder: CarouselItemViewHolder) {
        styleProvider.run {
            setViewBackgroundColor(carouselItemViewHolder.root, fastCustomizationConfig.clientChatAgentBackgroundColor)
            setDrawableStrokeColor(carouselItemViewHolder.root.background, fastCustomizationConfig.clientChatAgentMessageBorderColor)
            setTextViewTextColor(carouselItemViewHolder.title, fastCustomizationConfig.clientChatAgentFontColor)
            setTextViewTextColor(carouselItemViewHolder.subtitle, fastCustomizationConfig.clientChatAgentFontColor)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CarouselItemViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.rich_content_carousel_item, parent, false)
        return CarouselItemViewHolder(context, view, styleProvider)
    }

    /**
     * An empty list gives a carousel with no cards.
     */
    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: CarouselItemViewHolder, position: Int) {
        val item = items[position]
        with(holder) {
            // Loading into the same view replaces any earlier Glide request on it, so a recycled
            // card does not end up with the previous item's image.
            Glide.with(context).load(item.imageUrl).into(imageView)

            title.text = item.title
            subtitle.text = item.subTitle
            // The item's buttons are copied to a list in their original order.
            setButtons(item.buttons.toList(), listener)

            applyCustomization(this)
        }
    }
}

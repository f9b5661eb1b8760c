/*
 * Shows a list of rich-content elements as rows in a RecyclerView, each row being a divider and a
 * tappable title. onCreateViewHolder inflates a row, and onBindViewHolder fills the title from the
 * element at that position. It then sends taps on the title to the listener and recolors both
 * views from the style provider's fastCustomizationConfig.
 */
package com.zennotor.vcc.android.view.chat.richContent.buttons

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

class DemoButtonsItemAdapter(private val context: Context,
                             private val items: List<RichContentElement>,
                             private val styleProvider: IStyleProvider,
                             val listener: ((item: RichContentElement) -> Unit)?) :
    RecyclerView.Adapter<DemoButtonsItemAdapter.ButtonsItemViewHolder>() {

    /**
     * Reads the config on every bind, so the divider and title take whatever colors are current
     * when the row is bound.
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

    override fun onBindViewHolder(holder: ButtonsItemViewHolder, position: Int) {
        val item = items[position]
        holder.title.run {
            text = item.title
            // The click captures this position's element; with a null listener the tap does
            // nothing.
            setOnClickListener { listener?.invoke(item) }
        }

        applyCustomization(holder.divider, holder.title)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ButtonsItemViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is passed
        // only so the row's layout params resolve against it.
        val view =
            LayoutInflater.from(context).inflate(R.layout.rich_content_buttons_item, parent, false)
        return ButtonsItemViewHolder(view)
    }

    class ButtonsItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val divider: View by bindView(R.id.divider)
        val title: TextView by bindView(R.id.item_button)
    }
}

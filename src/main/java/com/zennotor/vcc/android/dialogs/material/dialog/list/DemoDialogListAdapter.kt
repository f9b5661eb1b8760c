/*
 * Binds dialog list items to rows of a RecyclerView and colours each row's label, icon and
 * highlight dot from a list item theme. The adapter owns a mutable items list, and checkbox
 * changes are written to its items, so a row bound again shows the user's last choice. Replacing
 * the whole list or a single item both notify the adapter so the affected rows are bound again. A
 * row click runs the item's own listener and then the dialog's dismiss listener.
 */
package com.zennotor.vcc.android.dialogs.material.dialog.list

import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zennotor.util.extensions.bindView
import com.zennotor.vcc.android.R
import com.zennotor.vcc.android.dialogs.material.theme.DialogListItem
import com.zennotor.vcc.android.dialogs.material.theme.DialogThemeBuilder
import com.zennotor.vcc.android.helpers.HtmlHelper

/**
 * A simple RecyclerView.Adapter (each row inflated from R.layout.dialog_list_row)
 * that receives input data from [items], [itemTheme] and [dismissListener]
 *
 * @param items a list of items to display as list elements
 * @param itemTheme a item theme holding definitions for all colors to use on view-holders
 * @param dismissListener invoked after an item has been clicked
 */
class DemoDialogListAdapter(
    val items: MutableList<DialogListItem>,
    private val itemTheme: DialogThemeBuilder.ListItemTheme,
    private val dismissListener: (() -> Unit)?
) : RecyclerView.Adapter<DemoDialogListAdapter.ListViewHolder>() {

    /** @return the size of [MutableList] [items] */
    override fun getItemCount() = items.size

    /**
     * Clears and refills items in place instead of swapping the reference.
     */
    fun updateAllList(list: List<DialogListItem>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * The item's id must match an entry already in items; with no match indexOfFirst gives -1 and
     * the assignment throws.
     */
    fun updateListItem(item: DialogListItem) {
        val index = items.indexOfFirst { it.id == item.id }
        items[index] = item
        notifyItemChanged(index)
    }

    /**
     * Will be called for every items when they will be added to RecyclerView. Automatically executed by [RecyclerView.Adapter]
     * This implementation sets many conditional data of the [DialogListItem] to the different ViewHolder elements
     *
     * @param holder the view-holder to fill with data
     * @param position the index of items array
     */
    override fun onBindViewHolder(holder: ListViewHolder, position: Int) {
        // Rows are not recycled, so the label, icon and checkbox visibility switched on below,
        // which this method never switches off, stays with this row only.
        holder.setIsRecyclable(false)
        val item = items[position]

        // A null label shows as empty text; HTML markup is converted and then flattened to a plain
        // string, dropping any styling.
        holder.label.setText(HtmlHelper.fromHtml(item.label ?: "").toString())
        holder.label.setTextColor(itemTheme.labelColor)

        item.dataLabel?.let {
            holder.dataLabel.visibility = View.VISIBLE
            holder.dataLabel.setTextColor(itemTheme.labelColor)
            holder.dataLabel.setText(HtmlHelper.fromHtml(it).toString())
        }

        item.icon?.let {
            holder.icon.setImageResource(it)
            holder.icon.visibility = View.VISIBLE
        }
        // The tint is applied even when the item has no icon.
        holder.icon.setColorFilter(itemTheme.iconColor, PorterDuff.Mode.SRC_ATOP)

        // A null value leaves the dot as the layout has it, false hides it, and true shows and
        // tints it.
        item.highlighted?.let {
            holder.highlight.visibility = if (it) View.VISIBLE else View.GONE
            if (it) {
                holder.highlight.setColorFilter(itemTheme.highlightColor, PorterDuff.Mode.SRC_ATOP)
            }
        }

        item.isChecked?.let {
            holder.checkBox.visibility = View.VISIBLE
            holder.checkBox.isChecked = it
        }
        // The item's own action runs before the dialog is dismissed.
        holder.itemView.setOnClickListener {
            item.onClickListener?.invoke()
            dismissListener?.invoke()
        }
        // Registered after the initial isChecked is set, so binding a row does not invoke
        // onCheckedListener.
        holder.checkBox.setOnCheckedChangeListener { buttonView, isChecked ->
            item.onCheckedListener?.invoke(isChecked)
            item.isChecked = isChecked
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListViewHolder {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.dialog_list_row, parent, false)
        return ListViewHolder(view)
    }

    /** Internal [RecyclerView.ViewHolder] that represents a row-item. */
    class ListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val checkBox: CheckBox by bindView(R.id.checkbox)
        val label: TextView by bindView(R.id.dialog_row_label)
        val dataLabel: TextView by bindView(R.id.data_label)
        val icon: ImageView by bindView(R.id.dialog_row_icon)
        val highlight: ImageView by bindView(R.id.highlight_dot)
    }
}

/*
 * RecyclerView adapter over Groupie items of one type, as CarouselGroupItem uses it: add appends an
 * item, each item inflates its own layout (its view type) and binds itself, and a tap on a row
 * passes the view, the item and its position to onItemClickListener.
 */
package ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item

class ItemAdapter<T : Item<*>> : RecyclerView.Adapter<GroupieViewHolder>() {
    private val items = mutableListOf<T>()

    var onItemClickListener: ((View, T, Int) -> Boolean)? = null

    fun add(item: T) {
        items.add(item)
        notifyItemInserted(items.size - 1)
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = items[position].getLayout()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupieViewHolder {
        val item = items.first { it.getLayout() == viewType }
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return item.createViewHolder(view)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: GroupieViewHolder, position: Int) {
        val item = items[position]
        (item as Item<GroupieViewHolder>).bind(holder, position)
        holder.itemView.setOnClickListener { onItemClickListener?.invoke(it, item, position) }
    }
}

/*
 * The grouped list: a RecyclerView adapter over groups (sections with an optional header row, or
 * single items), whose rows are the groups' items laid end to end. Sections tell the adapters they
 * were added to when their children change.
 */
package ui.grouped.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.xwray.groupie.Group
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item
import com.xwray.groupie.OnItemClickListener

typealias RecyclerItem = GroupieViewHolder

open class ItemAdapter<VH : GroupieViewHolder> : RecyclerView.Adapter<VH>() {
    val groups = mutableListOf<Group>()
    var listener: Any? = null
    private val layouts = HashMap<Int, Item<*>>()

    /** Told of a tap on any row (the row's own listeners, set when it binds, take precedence). */
    var onClickListener: OnItemClickListener? = null

    /** Rows up to this position are bound again when a section is added past it (the profile hub); no file sets a limit. */
    open fun getRefreshLimit(): Int = Int.MAX_VALUE

    fun add(group: Group) = insert(groups.size, group)

    fun insert(index: Int, group: Group) {
        val start = if (index < groups.size) getGroupPosition(index) else itemCount
        groups.add(index, group)
        (group as? SectionGroup)?.registerObserver(this)
        notifyItemRangeInserted(start, group.getItemCount())
    }

    fun clear() {
        groups.forEach { (it as? SectionGroup)?.unregisterObserver(this) }
        groups.clear()
        notifyDataSetChanged()
    }

    /** The adapter position of the first row of the group at [index]. */
    fun getGroupPosition(index: Int): Int = groups.take(index).sumOf { it.getItemCount() }

    /** The group that holds the row at adapter [position]. */
    fun getGroup(position: Int): Group {
        var start = 0
        for (group in groups) {
            if (position < start + group.getItemCount()) return group
            start += group.getItemCount()
        }
        throw IndexOutOfBoundsException("No group at position $position")
    }

    fun getItem(position: Int): Item<*> = getGroup(position).getItem(position - getGroupPosition(groups.indexOf(getGroup(position))))

    override fun getItemCount(): Int = groups.sumOf { it.getItemCount() }

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        layouts[item.getLayout()] = item
        return item.getLayout()
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return layouts.getValue(viewType).createViewHolder(view) as VH
    }

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: VH, position: Int) {
        val item = getItem(position)
        onClickListener?.let { listener -> holder.itemView.setOnClickListener { listener.onItemClick(item, it) } }
        (item as Item<VH>).bind(holder, position)
    }
}

/** A section: an optional header row followed by its children's rows. */
open class SectionGroup(header: Group? = null, children: Collection<Group> = emptyList()) : Group {
    var header: Group? = header
        private set
    val children: MutableList<Group> = children.toMutableList()
    private val adapters = mutableListOf<ItemAdapter<*>>()

    /** Tells the adapters this section is in that its rows changed. */
    val observable = Observable()

    inner class Observable {
        fun notifyChanged() = adapters.forEach { it.notifyDataSetChanged() }
    }

    fun setHeader(header: Group) {
        this.header = header
        observable.notifyChanged()
    }

    fun add(group: Group) {
        children.add(group)
        observable.notifyChanged()
    }

    fun addAll(groups: Collection<Group>) {
        children.addAll(groups)
        observable.notifyChanged()
    }

    /** A section has no placeholder of its own, so an empty one just shows no rows. */
    fun refreshEmptyState() = Unit

    fun registerObserver(adapter: ItemAdapter<*>) {
        adapters.add(adapter)
    }

    fun unregisterObserver(adapter: ItemAdapter<*>) {
        adapters.remove(adapter)
    }

    private fun rows(): List<Group> = listOfNotNull(header) + children

    override fun getItemCount(): Int = rows().sumOf { it.getItemCount() }

    override fun getItem(position: Int): Item<*> {
        var start = 0
        for (group in rows()) {
            if (position < start + group.getItemCount()) return group.getItem(position - start)
            start += group.getItemCount()
        }
        throw IndexOutOfBoundsException("No item at position $position")
    }

    fun size(): Int = getItemCount()

    /** The index of the first row after the header. */
    fun firstIndex(): Int = header?.getItemCount() ?: 0

    fun indexOf(item: Item<*>?): Int = (0 until getItemCount()).indexOfFirst { getItem(it) == item }
}

/*
 * Shows recorded throwables as a RecyclerView list and reports taps back to the listener given at
 * construction. The caller assigns items, and each row shows tag, class, message and a timestamp
 * in short date and medium time format. Each view holder remembers the id of the throwable it
 * currently shows, so a click passes that id and the row's adapter position to the listener.
 */
package app.ui.throwables

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import binding.ThrowableListItemBinding
import com.chuckerteam.chucker.R
import diagnostics.http.RecordedThrowableTuple
import java.text.DateFormat

internal class ThrowableAdapter(private val listener: ThrowableClickListener) :
    RecyclerView.Adapter<ThrowableAdapter.ThrowableViewHolder>() {
    /**
     * Assigning a new list sends no change notification, so the caller must notify the adapter
     * itself.
     */
    var items: List<RecordedThrowableTuple> = emptyList()

    override fun onBindViewHolder(holder: ThrowableViewHolder, position: Int) {
        val throwable = items[position]
        with(holder.binding) {
            // Rebound on every recycle, so clicks always report the row's current throwable.
            holder.throwableId = throwable.id
            throwableTag.text = throwable.tag
            throwableClazz.text = throwable.clazz
            throwableMessage.text = throwable.message
            throwableDate.text = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.MEDIUM)
                .format(throwable.date)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ThrowableViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // attachToRoot is false because RecyclerView attaches the row view itself.
        val binding = ThrowableListItemBinding.bind(
            layoutInflater.inflate(R.layout.chucker_list_item_throwable, parent, false),
        )
        return ThrowableViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    interface ThrowableClickListener {
        fun onThrowableClick(throwableId: Long, position: Int)
    }

    internal inner class ThrowableViewHolder(val binding: ThrowableListItemBinding) :
        RecyclerView.ViewHolder(binding.root), View.OnClickListener {
        /**
         * Stays null until the first bind, so earlier clicks are ignored.
         */
        var throwableId: Long? = null

        init {
            itemView.setOnClickListener(this)
        }

        override fun onClick(v: View) {
            // adapterPosition can be NO_POSITION (-1) while the row is being removed.
            throwableId?.let { listener.onThrowableClick(it, adapterPosition) }
        }
    }
}

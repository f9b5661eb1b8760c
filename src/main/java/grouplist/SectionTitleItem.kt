/*
 * Written from its caller (ProfileController): the title row of a section of the profile hub's
 * list, showing the translated section name. The caller's first argument (4) names no use in the
 * tree; it is kept as given.
 */
package grouplist

import android.view.View
import android.widget.TextView
import com.sc.feature_profile.R
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item

class SectionTitleItem(val level: Int, val title: String) : Item<GroupieViewHolder>() {

    override fun getLayout(): Int = R.layout.profile_hub_row_item

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        viewHolder.itemView.findViewById<TextView>(R.id.hubRowTitle)!!.text = title
        viewHolder.itemView.findViewById<View>(R.id.hubRowSubtitle)!!.visibility = View.GONE
        viewHolder.itemView.findViewById<View>(R.id.hubRowIcon)!!.visibility = View.GONE
        viewHolder.itemView.setOnClickListener(null)
        viewHolder.itemView.isClickable = false
    }
}

/*
 * Written from its caller (ProfileController): the header-only placeholder the popular-services
 * group shows while it loads, with the given text.
 */
package services

import android.view.View
import android.widget.TextView
import com.sc.feature_profile.R
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item

class ServicesLoadingItem(val title: String) : Item<GroupieViewHolder>() {

    override fun getLayout(): Int = R.layout.profile_hub_row_item

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        viewHolder.itemView.findViewById<TextView>(R.id.hubRowTitle)!!.text = title
        viewHolder.itemView.findViewById<View>(R.id.hubRowSubtitle)!!.visibility = View.GONE
        viewHolder.itemView.findViewById<View>(R.id.hubRowIcon)!!.visibility = View.GONE
        viewHolder.itemView.setOnClickListener(null)
        viewHolder.itemView.isClickable = false
    }
}

/*
 * Written from its caller (ProfileController): the enquiry section's header, with its title, its
 * description and its sort order as text.
 */
package enquiry

import android.view.View
import android.widget.TextView
import com.sc.feature_profile.R
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item

class EnquiryHeaderItem(val title: String, val description: String, val sortOrder: String) : Item<GroupieViewHolder>() {

    override fun getLayout(): Int = R.layout.profile_hub_row_item

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        viewHolder.itemView.findViewById<TextView>(R.id.hubRowTitle)!!.text = title
        viewHolder.itemView.findViewById<TextView>(R.id.hubRowSubtitle)!!.apply { text = description; visibility = View.VISIBLE }
        viewHolder.itemView.findViewById<View>(R.id.hubRowIcon)!!.visibility = View.GONE
        viewHolder.itemView.setOnClickListener(null)
        viewHolder.itemView.isClickable = false
    }
}

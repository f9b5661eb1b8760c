/*
 * Written from its caller (ProfileController): the popular-services group's header, with its title,
 * subtitle and optional icon (a drawable id); a tap on it runs the given action.
 */
package services

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.sc.feature_profile.R
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item

class ServicesHeaderItem(
    val title: String,
    val subtitle: String,
    val icon: Int?,
    val onClick: () -> Unit,
) : Item<GroupieViewHolder>() {

    override fun getLayout(): Int = R.layout.profile_hub_row_item

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        val view = viewHolder.itemView
        view.findViewById<TextView>(R.id.hubRowTitle)!!.text = title
        view.findViewById<TextView>(R.id.hubRowSubtitle)!!.apply { text = subtitle; visibility = View.VISIBLE }
        view.findViewById<ImageView>(R.id.hubRowIcon)!!.apply {
            if (icon != null && icon != 0) { setImageResource(icon); visibility = View.VISIBLE } else visibility = View.GONE
        }
        view.setOnClickListener { onClick() }
    }
}

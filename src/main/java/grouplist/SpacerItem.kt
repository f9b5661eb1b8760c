/*
 * Written from its caller (ProfileController): an empty row of the profile hub's list, as high as
 * the given number of dp ("an 8-unit spacer").
 */
package grouplist

import com.sc.feature_profile.R
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item

class SpacerItem(val height: Int) : Item<GroupieViewHolder>() {

    override fun getLayout(): Int = R.layout.profile_hub_spacer_item

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        val view = viewHolder.itemView
        view.layoutParams = view.layoutParams.apply { height = (this@SpacerItem.height * view.resources.displayMetrics.density).toInt() }
    }
}

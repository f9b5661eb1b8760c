/*
 * Written from its caller (ProfileController): the popular services as one row, an entry per
 * category with its translated title and its icon; a tap hands the entry (translated title and
 * link) to the given action.
 */
package services

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.i18n.Translator
import com.sc.core_model.entities.digitalservices.ServiceCategoryEntity
import com.sc.feature_profile.R
import com.sc.ui_resources.IconResolver
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item

class PopularServicesItem(
    val stringResolver: Translator,
    val iconResolver: IconResolver,
    val services: List<ServiceCategoryEntity>,
    val onClick: (Entry) -> Unit,
) : Item<GroupieViewHolder>() {

    /** One shown service: its translated title and its link. */
    data class Entry(val title: String, val link: String)

    override fun getLayout(): Int = R.layout.profile_hub_list_item

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        val list = viewHolder.itemView.findViewById<LinearLayout>(R.id.hubListEntries)!!
        list.removeAllViews()
        services.forEach { service ->
            val entry = Entry(stringResolver.get(service.title), service.link)
            val row = LayoutInflater.from(list.context).inflate(R.layout.profile_hub_row_item, list, false)
            row.findViewById<TextView>(R.id.hubRowTitle)!!.text = entry.title
            val icon = iconResolver.resolveIconId(service.icon)
            row.findViewById<ImageView>(R.id.hubRowIcon)!!.apply {
                if (icon != 0) { setImageResource(icon); visibility = View.VISIBLE }
            }
            row.setOnClickListener { onClick(entry) }
            list.addView(row)
        }
    }
}

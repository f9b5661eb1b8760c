/*
 * Written from its caller (ProfileController): the enquiries of the enquiry section as one row, an
 * entry per enquiry with its title and details.
 */
package enquiry

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.sc.feature_profile.R
import com.sc.feature_profile.domain.entities.ServiceEnquiryEntity
import com.xwray.groupie.GroupieViewHolder

class EnquiryListItem(val enquiries: List<ServiceEnquiryEntity>) : EnquiryItem() {

    override fun getLayout(): Int = R.layout.profile_hub_list_item

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        val list = viewHolder.itemView.findViewById<LinearLayout>(R.id.hubListEntries)!!
        list.removeAllViews()
        enquiries.forEach { enquiry ->
            val row = LayoutInflater.from(list.context).inflate(R.layout.profile_hub_row_item, list, false)
            row.findViewById<TextView>(R.id.hubRowTitle)!!.text = enquiry.title
            row.findViewById<TextView>(R.id.hubRowSubtitle)!!.apply { text = enquiry.details; visibility = View.VISIBLE }
            list.addView(row)
        }
    }
}

/*
 * Written from its caller (ProfileController.handleItemClick, which checks a tapped row against
 * it): the rows of the profile hub's enquiry section.
 */
package enquiry

import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item

abstract class EnquiryItem : Item<GroupieViewHolder>()

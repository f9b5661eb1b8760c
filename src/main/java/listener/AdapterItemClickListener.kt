/*
 * The profile hub list's row-tap listener: hands the tapped row to ProfileController.handleItemClick.
 */
package listener

import android.view.View
import com.sc.feature_profile.ui.profile.ProfileController
import com.xwray.groupie.Item
import com.xwray.groupie.OnItemClickListener

class AdapterItemClickListener(private val controller: ProfileController) : OnItemClickListener {
    override fun onItemClick(item: Item<*>, view: View) = ProfileController.handleItemClick(controller, item, view)
}

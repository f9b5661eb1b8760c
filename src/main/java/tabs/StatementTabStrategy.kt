/*
 * Titles the statement screen's tabs (latest, past) with the titles the statements view model
 * gives, one per pager position.
 */
package tabs

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class StatementTabStrategy(private val titles: List<String>) : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        tab.text = titles.getOrNull(position)
    }
}

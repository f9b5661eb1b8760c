/*
 * Badge counts of the bottom tabs, keyed by tab (menu) id. The tab bar shows them; selecting a tab
 * may reset its count.
 */
package navigation

import kotlinx.coroutines.flow.MutableStateFlow

class SelectionHolder {
    val counts = MutableStateFlow<MutableMap<String, Int>>(mutableMapOf())
}

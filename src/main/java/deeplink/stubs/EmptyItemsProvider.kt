/*
 * Provides an ItemsProvider whose item list is always empty and whose clear does nothing.
 */
package deeplink.stubs

import app.items.ItemsProvider

class EmptyItemsProvider : ItemsProvider {
    override val items: List<Any> = emptyList()
    override fun clear() {
        //Do nothing
    }

}

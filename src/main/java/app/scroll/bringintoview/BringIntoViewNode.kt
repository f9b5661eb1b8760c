/*
 * Base modifier node that keeps two things for bring-into-view requests. The first is the nearest
 * BringIntoViewParent from the modifier-local, refreshed whenever modifier locals update. The
 * second is the latest placed layout coordinates, which callers read through
 * findAttachedCoordinates so that stale layouts are ignored.
 */
package app.scroll.bringintoview

import androidx.compose.foundation.relocation.ModifierLocalBringIntoViewParent
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.OnPlacedModifier
import androidx.compose.ui.modifier.ModifierLocalConsumer
import androidx.compose.ui.modifier.ModifierLocalReadScope

internal abstract class BringIntoViewNode(
    defaultParent: ViewBringIntoViewParent,
) : ModifierLocalConsumer, OnPlacedModifier {
    private val defaultParent: BringIntoViewParent = defaultParent
    private var parent: BringIntoViewParent? = null
    private var coordinates: LayoutCoordinates? = null
    override fun onModifierLocalsUpdated(scope: ModifierLocalReadScope) {
        with(scope) {
            // This is null when no ancestor provides a parent.
            parent = ModifierLocalBringIntoViewParent.current as BringIntoViewParent?
        }
    }

    override fun onPlaced(coordinates: LayoutCoordinates) {
        this.coordinates = coordinates
    }

    /**
     * Returns null before the first placement and after the layout detaches.
     */
    fun findAttachedCoordinates(): LayoutCoordinates? {
        return coordinates
            ?.takeIf { it.isAttached }
    }
}

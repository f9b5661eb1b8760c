/*
 * Iterates a ViewGroup's children by index and rechecks childCount at every step.
 */
package app.view

import android.view.View
import android.view.ViewGroup

class ViewGroupIterator(private val group: ViewGroup) : MutableIterator<View> {
    private var index = 0
    override fun hasNext(): Boolean = index < group.childCount
    override fun next(): View = group.getChildAt(index++) ?: throw IndexOutOfBoundsException()
    /**
     * Steps the index back first, so the child that shifts down into the removed slot is not
     * skipped.
     */
    override fun remove() = group.removeViewAt(--index)
}

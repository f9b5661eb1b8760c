/*
 * Extensions that treat a ViewGroup as a collection of its direct child views, with indexed
 * access, iteration, size checks, += and -=, plus helpers for layout params and margins. The
 * iterator walks children by index against the live childCount. getChildren wraps that iterator in
 * a Sequence that can be walked again, and firstChild goes through that sequence.
 */
package com.zennotor.util.extensions

import android.view.View
import android.view.ViewGroup
import androidx.annotation.Px
import androidx.annotation.RequiresApi

fun ViewGroup.addView(layoutResourceId: Int, rootView: ViewGroup, attachToRootView: Boolean) {
    addView(context.inflate(layoutResourceId, rootView, attachToRootView))
}

fun ViewGroup.contains(view: View): Boolean {
    // Only direct children count; indexOfChild gives -1 for nested descendants.
    return indexOfChild(view) != -1
}

fun ViewGroup.firstChild(): View? {
    return if (childCount == 0) {
        null
    } else {
        getChildren().first()
    }
}

inline fun ViewGroup.forEach(action: (View) -> Unit) {
    for (index in 0 until childCount) {
        action(getChildAt(index))
    }
}

inline fun ViewGroup.forEachIndexed(action: (index: Int, View) -> Unit) {
    for (index in 0 until childCount) {
        action(index, getChildAt(index))
    }
}

operator fun ViewGroup.get(index: Int): View {
    // getChildAt gives null out of range, and that null is turned into an exception that names
    // both the index and the size.
    return getChildAt(index) ?: throw IndexOutOfBoundsException("Index: $index, Size: $childCount")
}

fun ViewGroup.getChildren(): Sequence<View> {
    return object : Sequence<View> {
        /**
         * Each pass calls iterator() again, so every pass sees the children present at that
         * moment.
         */
        override fun iterator(): Iterator<View> {
            return this@getChildren.iterator()
        }
    }
}

val ViewGroup.size
    get() = childCount

val ViewGroup.isEmpty
    get() = childCount == 0

val ViewGroup.isNotEmpty
    get() = childCount != 0

operator fun ViewGroup.iterator(): Iterator<View> {
    val ChildIterator = object : Iterator<View> {
        private var index = 0

        // childCount is read on each call, so adding or removing children during a pass moves
        // where the pass stops.
        override fun hasNext() = index < childCount

        override fun next() = getChildAt(index++) ?: throw IndexOutOfBoundsException()

        fun remove() {
            // Removes the child that next returned last and steps index back, so the following
            // child is not skipped.
            removeViewAt(--index)
        }
    }
    
    return ChildIterator
}

operator fun ViewGroup.minusAssign(view: View) {
    removeView(view)
    
}

operator fun ViewGroup.plusAssign(view: View) {
    addView(view)
}

inline fun <reified T : ViewGroup.LayoutParams> View.setLayoutParams(modification: T.() -> Unit) {
    (layoutParams as? T)?.modification()
    // The reassignment also runs when the cast fails, so the view requests a layout either way.
    layoutParams = layoutParams
}

fun ViewGroup.MarginLayoutParams.setMargins(@Px size: Int) {
    setMargins(size, size, size, size)
}

/**
 * Each side that is left out keeps its current margin; for example, updateMargins(top = 8) changes
 * only the top.
 */
fun ViewGroup.MarginLayoutParams.updateMargins(
    @Px left: Int = leftMargin,
    @Px top: Int = topMargin,
    @Px right: Int = rightMargin,
    @Px bottom: Int = bottomMargin,
) {
    setMargins(left, top, right, bottom)
}

@RequiresApi(17)
fun ViewGroup.MarginLayoutParams.updateMarginsRelative(
    @Px start: Int = marginStart,
    @Px top: Int = topMargin,
    @Px end: Int = marginEnd,
    @Px bottom: Int = bottomMargin,
) {
    marginStart = start
    topMargin = top
    marginEnd = end
    bottomMargin = bottom
}

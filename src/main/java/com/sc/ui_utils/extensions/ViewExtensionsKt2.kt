/*
 * View helpers: one widens an ImageView's tappable area through its parent, and the others switch
 * visibility between VISIBLE and GONE.
 */
package com.sc.ui_utils.extensions

import android.graphics.Rect
import android.view.TouchDelegate
import android.view.View
import android.widget.ImageView

fun ImageView.expandTouchArea() {
    val rect = Rect()
    // The hit rect is in parent coordinates, as TouchDelegate expects. Adding 50 pixels per side
    // turns a 24-pixel box at (100,100) into a 124-pixel box at (50,50).
    getHitRect(rect)
    rect.left -= 50
    rect.top -= 50
    rect.right += 50
    rect.bottom += 50
    val touchDelegate: TouchDelegate = TouchDelegate(rect, this)
    // This replaces any delegate the parent already holds.
    if (View::class.java.isInstance(this.parent)) {
        (this.parent as View).touchDelegate = touchDelegate
    }
}

fun View.hide() {
    visibility = View.GONE
}

fun View.show() {
    visibility = View.VISIBLE
}

/*
 * A View list whose add method uses reflection to read a Window field from each added view and
 * wraps that window's callback in UserInteractionCallback before storing the view.
 */
package com.sc.ui

import android.annotation.SuppressLint
import android.view.View
import android.view.Window
import crypto.StringLookup

internal class HookViewList : ArrayList<View>() {

    @SuppressLint("ClickableViewAccessibility")
    override fun add(element: View): Boolean {
        // Wrap the window callback of the added view to observe user interaction
        try {
            val windowField = element.javaClass.getDeclaredField(StringLookup.get(18436))
            windowField.isAccessible = true
            val window = windowField.get(element) as Window

            window.callback = UserInteractionCallback(window.callback)
        } catch (e: Exception) {
        }

        // Reflection failures are ignored, so every view is still added, with or without the
        // wrapper.
        return super.add(element)
    }
}

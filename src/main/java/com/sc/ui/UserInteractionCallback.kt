/*
 * Sits between a window and its original callback. Every call passes straight through to delegate,
 * and touch down, up and move events first reach two listeners resolved from Koin.
 * PlaybackController.stop() runs before ScreenEventListener.onRetry(), and both run before the
 * delegate sees the event. With a null delegate, Boolean methods report false (not handled), void
 * methods do nothing, and methods returning a View or ActionMode give null.
 */
package com.sc.ui

import android.view.ActionMode
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.SearchEvent
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.accessibility.AccessibilityEvent
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.ui.PlaybackController
import app.ui.callback.ScreenEventListener

/**
 * Wraps a [Window.Callback] and forwards every call to [delegate].
 *
 * Touch events (down, up, move) also notify the injected interaction listeners.
 */
class UserInteractionCallback(
    private val delegate: Window.Callback?,
) : Window.Callback, KoinComponent {

    /**
     * Koin's inject is lazy, so both listeners are first resolved on the first matching touch, and
     * their definitions must be registered by then.
     */
    private val interactionTracker by inject<PlaybackController>()
    private val activityMonitor    by inject<ScreenEventListener>()

    override fun dispatchGenericMotionEvent(event: MotionEvent?): Boolean =
        delegate?.dispatchGenericMotionEvent(event) ?: false

    override fun dispatchKeyEvent(event: KeyEvent?): Boolean =
        delegate?.dispatchKeyEvent(event) ?: false

    override fun dispatchKeyShortcutEvent(event: KeyEvent?): Boolean =
        delegate?.dispatchKeyShortcutEvent(event) ?: false

    override fun dispatchPopulateAccessibilityEvent(event: AccessibilityEvent?): Boolean =
        delegate?.dispatchPopulateAccessibilityEvent(event) ?: false

    /**
     * The listeners fire whether or not the delegate later consumes the event, and even with no
     * delegate.
     */
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        // The raw action is compared without masking, so only single-pointer codes match:
        // ACTION_DOWN is 0 and matches, but a second finger's ACTION_POINTER_DOWN arrives as 0x105
        // and does not. ACTION_CANCEL and a null event also skip the listeners.
        when (event?.action) {
            MotionEvent.ACTION_DOWN,
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_MOVE -> {
                interactionTracker.stop()
                activityMonitor.onRetry()
            }
        }
        // The delegate's answer decides whether the touch counts as consumed.
        return delegate?.dispatchTouchEvent(event) ?: false
    }

    override fun dispatchTrackballEvent(event: MotionEvent?): Boolean =
        delegate?.dispatchTrackballEvent(event) ?: false

    override fun onActionModeFinished(mode: ActionMode?) {
        delegate?.onActionModeFinished(mode)
    }

    override fun onActionModeStarted(mode: ActionMode?) {
        delegate?.onActionModeStarted(mode)
    }

    override fun onAttachedToWindow() {
        delegate?.onAttachedToWindow()
    }

    override fun onContentChanged() {
        delegate?.onContentChanged()
    }

    /**
     * A false result without a delegate means the panel menu is not shown.
     */
    override fun onCreatePanelMenu(featureId: Int, menu: Menu): Boolean =
        delegate?.onCreatePanelMenu(featureId, menu) ?: false

    override fun onCreatePanelView(featureId: Int): View? =
        delegate?.onCreatePanelView(featureId)

    override fun onDetachedFromWindow() {
        delegate?.onDetachedFromWindow()
    }

    override fun onMenuItemSelected(featureId: Int, item: MenuItem): Boolean =
        delegate?.onMenuItemSelected(featureId, item) ?: false

    override fun onMenuOpened(featureId: Int, menu: Menu): Boolean =
        delegate?.onMenuOpened(featureId, menu) ?: false

    override fun onPanelClosed(featureId: Int, menu: Menu) {
        delegate?.onPanelClosed(featureId, menu)
    }

    /**
     * Returning false when delegate is null keeps the panel from being displayed.
     */
    override fun onPreparePanel(featureId: Int, view: View?, menu: Menu): Boolean =
        delegate?.onPreparePanel(featureId, view, menu) ?: false

    override fun onSearchRequested(): Boolean =
        delegate?.onSearchRequested() ?: false

    override fun onWindowAttributesChanged(params: WindowManager.LayoutParams?) {
        delegate?.onWindowAttributesChanged(params)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        delegate?.onWindowFocusChanged(hasFocus)
    }

    /**
     * A null ActionMode lets the window fall back to its own handling.
     */
    override fun onWindowStartingActionMode(callback: ActionMode.Callback?): ActionMode? =
        delegate?.onWindowStartingActionMode(callback)

    override fun onSearchRequested(searchEvent: SearchEvent?): Boolean =
        delegate?.onSearchRequested(searchEvent) ?: false

    override fun onWindowStartingActionMode(callback: ActionMode.Callback?, type: Int): ActionMode? =
        delegate?.onWindowStartingActionMode(callback, type)
}

/*
 * A RecyclerView item animator that completes every animation request at once, so the list updates
 * instantly.
 */
package com.zennotor.vcc.android.components.chat

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

//Finishes every add, change, move and remove immediately, so no item animation is ever played.
class DismissAnimationItemAnimator : SimpleItemAnimator() {

    /**
     * Returning false tells RecyclerView no runPendingAnimations pass is needed for this holder.
     */
    override fun animateAdd(holder: RecyclerView.ViewHolder): Boolean {
        dispatchAddFinished(holder)
        return false
    }

    override fun animateChange(oldHolder: RecyclerView.ViewHolder, newHolder: RecyclerView.ViewHolder, fromX: Int, fromY: Int, toX: Int, toY: Int): Boolean {
        // Both holders must be reported finished; the boolean marks which one is the old holder.
        dispatchChangeFinished(oldHolder, true)
        dispatchChangeFinished(newHolder, false)
        return false
    }

    override fun animateMove(holder: RecyclerView.ViewHolder, fromX: Int, fromY: Int, toX: Int, toY: Int): Boolean {
        dispatchMoveFinished(holder)
        return false
    }

    override fun animateRemove(holder: RecyclerView.ViewHolder): Boolean {
        dispatchRemoveFinished(holder)
        return false
    }

    /**
     * Nothing is ever queued, so there is nothing to run or end and the animator never reports
     * itself running.
     */
    override fun runPendingAnimations() {}
    override fun endAnimation(item: RecyclerView.ViewHolder) {}
    override fun endAnimations() {}
    override fun isRunning(): Boolean = false
}

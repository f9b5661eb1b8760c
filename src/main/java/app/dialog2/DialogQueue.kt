/*
 * Shows at most one dialog config at a time. enqueue adds a config and callback to a FIFO queue,
 * and showNext moves the head to current and passes it to showEvents whenever nothing is current
 * and the queue is not paused. The queue starts paused, so onResume must run before anything
 * shows. current stays set until a dismiss or remove call clears it. Dismissing answers queued
 * callbacks with -1 and reports the tag to dismissEvents, while removal does this silently.
 */
package app.dialog2

import androidx.lifecycle.MutableLiveData
import app.filechooser.ValueHolder
import com.sc.securewebview.dialog.DialogLevel
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue

class DialogQueue : DialogManager {
    private val queue = ConcurrentLinkedQueue<Pair<DialogConfig, (Int) -> Unit>>()
    /**
     * Holds replacement items keyed by tag or by level. enqueue consumes these entries, and
     * dismissAll clears both maps.
     */
    private val pendingByTag = ConcurrentHashMap<String, Pair<DialogConfig, (Int) -> Unit>>()
    private var overrideByLevel = ConcurrentHashMap<DialogLevel, Pair<DialogConfig, (Int) -> Unit>>()
    var current: DialogConfig? = null
    val showEvents = MutableLiveData<ValueHolder<DialogConfig>>()
    val dismissEvents = MutableLiveData<ValueHolder<String>>()
    /**
     * Holds the callback of the shown dialog under its tag. Dismissing that dialog drops the entry
     * without calling it.
     */
    var callbacksByTag = LinkedHashMap<String, (Int) -> Unit>()
    private var paused = true

    init {
        MutableLiveData(false)
    }

    override fun isPaused() = paused

    /**
     * Clearing current does not call showNext, so the next queued dialog waits for a later enqueue
     * or onResume.
     */
    override fun dismissByTag(tag: String) {
        for (d in queue) {
            if (d.first.tag == tag) {
                d.second.invoke(-1)
                callbacksByTag.remove(tag)
                queue.remove(d)
                dismissEvents.value = ValueHolder(tag)
            }
        }

        current?.let {
            if (it.tag == tag) {
                callbacksByTag.remove(tag)
                dismissEvents.value = ValueHolder(it.tag)
                current = null
            }
        }
    }

    /**
     * Unlike dismissByTag, this runs no callback and sends no dismiss event. A null tag matches
     * nothing, because config tags are non-null.
     */
    override fun removeByTag(tag: String?) {
        for (d in queue) {
            if (d.first.tag == tag) {
                queue.remove(d)
            }
        }
        current?.let {
            if (it.tag == tag) {
                current = null
            }
        }
    }

    override fun dismissAll() {
        val threshold = DialogLevel.HIGH
        // Matches get -1 during the walk and are removed only after it.
        val toDismiss = mutableListOf<Pair<DialogConfig, (Int) -> Unit>>()
        queue.forEach {
            if (it.first.dialogLevel.level <= threshold.level) {
                it.second.invoke(-1)
                toDismiss.add(it)
            }
        }
        toDismiss.forEach { queue.remove(it) }

        current?.let {
            if (it.dialogLevel.level <= threshold.level) {
                // This drops every stored callback, not just the current dialog's.
                callbacksByTag.clear()
                dismissEvents.value = ValueHolder(it.tag)
                current = null
            }
        }

        pendingByTag.clear()
        overrideByLevel.clear()
    }

    override fun enqueue(config: DialogConfig, callback: (Int) -> Unit) {
        val tag = config.tag
        val alreadyQueued = queue.count { it.first.tag == tag } > 0
        val alreadyShowing = current?.tag == tag
        // A duplicate tag is ignored outright, and its callback is never stored or called.
        if (alreadyQueued || alreadyShowing) return

        val effectiveItem = if (overrideByLevel.isNotEmpty()) {
            // Uses whichever level the map yields first and consumes that entry. A stored override
            // config wins if the new level is at or below that level; otherwise the incoming item
            // is used.
            val existingLevel = overrideByLevel.keys.first()
            val existingPair = overrideByLevel.remove(existingLevel)
            val override = existingPair?.first
            if (override != null) {
                if (config.dialogLevel.level <= existingLevel.level) {
                    Pair(override, existingPair.second)
                } else {
                    Pair(config, callback)
                }
            } else {
                // no override config stored for this level
                if (config.dialogLevel.level <= existingLevel.level)
                    Pair(config, existingPair?.second ?: callback)
                else
                    Pair(config, callback)
            }
        } else {
            val pendingUpdate = pendingByTag.remove(config.tag)
            // A pending entry for this tag replaces the incoming item and keeps its own callback.
            if (pendingUpdate != null) Pair(pendingUpdate.first ?: config, pendingUpdate.second)
            else Pair(config, callback)
        }

        queue.add(effectiveItem)

        showNext()
    }

    fun showNext() {
        // Example: while resumed, enqueueing A then B makes A current and leaves B waiting in the
        // queue.
        if (current != null || paused) return

        val item = queue.poll()
        if (item != null) {
            val tag = item.first.tag
            current = item.first
            callbacksByTag[item.first.tag] = item.second
            showEvents.value = ValueHolder(item.first)
        }
    }

    override fun onPause() {
        paused = true
    }

    override fun onResume() {
        paused = false
        showNext()
    }
}

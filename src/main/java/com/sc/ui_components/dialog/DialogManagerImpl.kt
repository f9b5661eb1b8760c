/*
 * Keeps dialogs in a FIFO queue of config and callback pairs and promotes the head to the current
 * dialog. It publishes that dialog through currentDialogFlow and stores its callback by tag.
 * Before a request is enqueued, show runs it past a one-shot level gate, a one-shot suppression
 * set and a pending level override. Dismissals answer queued callbacks with -1 and publish the tag
 * through dismissedFlow. The tag identifies a dialog everywhere, and reset clears only the
 * per-request rules, not the queue or the current dialog.
 */
package com.sc.ui_components.dialog

import androidx.lifecycle.MutableLiveData
import dialog.FullScreenErrorData
import dialog.DialogConfig
import app.common.SingleUseValue
import logging.Logger2 as AppLog
import strings.StringLookup
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue

class DialogManagerImpl : DialogManager {
    private var host: FullScreenErrorData? = null

    /**
     * When set, the next show call whose level is at or below this one is dropped and the gate is
     * cleared.
     */
    private var currentLevel: DialogLevel? = null
    var currentDialog: DialogConfig? = null
    private val queue = ConcurrentLinkedQueue<Pair<DialogConfig, (Int) -> Unit>>()
    private val dialogsById = ConcurrentHashMap<String, Pair<DialogConfig?, (Int) -> Unit>>()
    /**
     * Level configs registered through setLevelDialog; show consumes one entry per call and may
     * put its config in place of the request.
     */
    private var levelDialogs = ConcurrentHashMap<DialogLevel, Pair<DialogConfig?, (Int) -> Unit>>()
    /**
     * Tags whose next show call is swallowed once.
     */
    private val suppressedIds = mutableSetOf<String>()
    val currentDialogFlow = MutableLiveData<SingleUseValue<DialogConfig>>()
    val dismissedFlow = MutableLiveData<SingleUseValue<String>>()
    private val fullScreenError = MutableLiveData<FullScreenErrorData>()
    var activeCallbacks = mutableMapOf<String, (Int) -> Unit>() // result callbacks of shown dialogs, by tag
    /**
     * Starts true; only onResume sets it to false.
     */
    private var paused = true

    override fun isPaused() = paused

    /**
     * Dismisses every queued or current dialog up to HIGH, then drops the per-request rules
     * through reset.
     */
    override fun dismissHighLevel() {
        AppLog.log(StringLookup.get(45566))
        dismissUpTo(DialogLevel.HIGH)
        reset()
    }

    /**
     * Removes matching queued entries and clears a matching current dialog without calling their
     * callbacks or publishing a dismissal, unlike dismissById.
     */
    override fun cancelById(tag: String?) {
        AppLog.log(StringLookup.get(45567) + tag)
        queue.forEach {
            if (it.first.tag == tag) {
                queue.remove(it)
            }
        }

        if (currentDialog?.tag == tag) {
            currentDialog = null
        }
    }

    /**
     * Each queued match gets -1 through its callback, loses its stored callback and has its tag
     * published. A current match is cleared and published without any callback call.
     */
    override fun dismissById(tag: String) {
        AppLog.log(StringLookup.get(45569) + tag)
        queue.forEach {
            if (it.first.tag == tag) {
                it.second.invoke(-1)
                activeCallbacks.remove(tag)
                queue.remove(it)
                dismissedFlow.postValue(SingleUseValue(tag))
            }
        }

        currentDialog?.let {
            if (it.tag == tag) {
                activeCallbacks.remove(tag)
                dismissedFlow.postValue(SingleUseValue(it.tag))
                currentDialog = null
            }
        }
    }

    override fun setLevelDialog(level: DialogLevel, config: DialogConfig?, onDialogResult: (Int) -> Unit) {
        levelDialogs[level] = Pair(config, onDialogResult)
    }

    /**
     * Compares numeric levels: with level 2, queued entries at 0, 1 or 2 get -1 and are removed
     * after the scan, while an entry at 3 stays. A current dialog at or below the level is cleared
     * and published, and every stored callback is dropped, not only that dialog's.
     */
    override fun dismissUpTo(level: DialogLevel) {
        val toDismiss = mutableListOf<Any>()
        queue.forEach {
            if (it.first.dialogLevel.level <= level.level) {
                it.second.invoke(-1)
                toDismiss.add(it)
            }
        }
        toDismiss.forEach { queue.remove(it) }

        currentDialog?.let {
            if (it.dialogLevel.level <= level.level) {
                activeCallbacks.clear()
                dismissedFlow.postValue(SingleUseValue(it.tag))
                currentDialog = null
            }
        }
    }

    override fun setCurrentLevel(level: DialogLevel?) {
        currentLevel = level
    }

    override fun getCurrentDialog(): FullScreenErrorData? {
        return host
    }

    /**
     * Counts queued entries as well as the current dialog, which lets show ignore a tag that is
     * already pending or visible.
     */
    override fun isShowing(tag: String) = queue.count { it.first.tag == tag } > 0 || currentDialog?.tag == tag

    override fun notifyDismissed(tag: String) {
        AppLog.log(StringLookup.get(45576))
        dismissedFlow.postValue(SingleUseValue(tag))
    }

    /**
     * A request that returns early never reaches the queue, so its callback is never called.
     */
    override fun show(config: DialogConfig, callback: (Int) -> Unit) {
        AppLog.log(StringLookup.get(45578) + config.tag)
        if (!isShowing(config.tag)) {
            // With a gate at level 2, a level-1 request is dropped and the gate is cleared, so the
            // next request passes. A level-3 request passes and the gate stays in place.
            currentLevel?.let {
                when {
                    config.dialogLevel.level <= it.level -> {
                        AppLog.log(StringLookup.get(45579))
                        currentLevel = null
                        return
                    }
                    else -> AppLog.log(StringLookup.get(45580))
                }
            }

            if (suppressedIds.remove(config.tag)) {
                AppLog.log(StringLookup.get(45581) + config.tag)
                return
            }

            val _config: Pair<DialogConfig, (Int) -> Unit>

            // Only one level entry is taken per call, and it is removed whether or not it is used.
            // If the request's level is at or below the entry's key, the stored config and
            // callback replace the request. If the stored config is null, the request is kept but
            // the stored callback is preferred.
            if (levelDialogs.isNotEmpty()) {
                val levelId = levelDialogs.keys.first()
                val levelConfig = levelDialogs.remove(levelId)
                val levelDialog = levelConfig?.first
                if (levelConfig != null && levelDialog != null) {
                    if (config.dialogLevel.level <= levelId.level) {
                        AppLog.log(StringLookup.get(45584))
                        _config = Pair(levelDialog, levelConfig.second)
                    }
                    else {
                        AppLog.log(StringLookup.get(45585))
                        _config = Pair(config, callback)
                    }
                } else {
                    if (config.dialogLevel.level <= levelId.level) {
                        AppLog.log(StringLookup.get(45586))
                        _config = Pair(
                            config, levelConfig?.second
                                ?: callback
                        )
                    }
                    else {
                        AppLog.log(StringLookup.get(45587))
                        _config = Pair(config, callback)
                    }
                }

            } else {
                // A stored entry for the same tag supplies its callback and, when it is non-null,
                // its config. The entry is removed, so it applies only once.
                val existingDialog = dialogsById.remove(config.tag)
                if (existingDialog != null) {
                    AppLog.log(StringLookup.get(45588) + config.tag)
                    _config = Pair(
                        existingDialog.first ?: config, existingDialog.second
                    )
                } else {
                    _config = Pair(config, callback)
                }
            }

            queue.add(
                _config
            )
            // The entry is enqueued and then polled, so with nothing else queued the new request
            // becomes current at once.
            showNext()
        }
    }

    /**
     * Stores the page that getCurrentDialog returns and publishes it through getFullScreenError.
     */
    override fun attachHost(host: FullScreenErrorData) {
        this.host = host
        fullScreenError.postValue(host)
    }

    override fun getFullScreenError(): MutableLiveData<FullScreenErrorData> = fullScreenError

    /**
     * Promotes the queue head to current and records its callback under its tag; an empty queue
     * leaves everything unchanged.
     */
    fun showNext() {
        queue.poll()?.let {
            AppLog.log(StringLookup.get(45589) + it.first.tag)
            currentDialog = it.first
            activeCallbacks[it.first.tag] = it.second
            currentDialogFlow.postValue(SingleUseValue(it.first))
        }
    }

    override fun onPause() {
        paused = true
    }

    override fun onResume() {
        // Resuming also promotes the next queued entry, if there is one.
        paused = false
        showNext()
    }

    /**
     * Leaves the queue, currentDialog and activeCallbacks as they are.
     */
    override fun reset() {
        dialogsById.clear()
        suppressedIds.clear()
        levelDialogs.clear()
        currentLevel = null
    }

    companion object
}

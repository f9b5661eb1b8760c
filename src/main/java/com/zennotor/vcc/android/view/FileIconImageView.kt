/*
 * Shows a file icon whose look follows the file's transfer state. setFileIconState stores the
 * state and asks for a drawable-state refresh, which makes Android call onCreateDrawableState.
 * That method merges in the matching custom state attribute, so a state-list drawable can pick the
 * right item.
 */
package com.zennotor.vcc.android.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.zennotor.vcc.android.R

class FileIconImageView : AppCompatImageView {

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : super(context, attrs, defStyleAttr)

    enum class FileIconState {
        TRANSFER,
        FINISHED,
        IN_QUEUE,
        CANCELLED,
        OUTDATED
    }

    /**
     * Starts as TRANSFER, so a new view shows the transfer item until it is told otherwise.
     */
    private var fileIconState = FileIconState.TRANSFER

    private val STATE_TRANSFER = intArrayOf(R.attr.ailleron_state_transfer)
    private val STATE_FINISHED = intArrayOf(R.attr.ailleron_state_finished)
    private val STATE_IN_QUEUE = intArrayOf(R.attr.ailleron_state_in_queue)
    private val STATE_CANCELED = intArrayOf(R.attr.ailleron_state_canceled)
    private val STATE_OUTDATED = intArrayOf(R.attr.ailleron_state_outdated)

    init {
        refreshDrawableState()
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // Asks the superclass for five spare slots, although only one custom state is merged per
        // call. For example, with FINISHED the returned array holds the usual view states plus
        // ailleron_state_finished.
        val drawableState = super.onCreateDrawableState(extraSpace + 5)
        // Still null while the superclass constructor runs; the init block refreshes afterwards.
        val currentState: FileIconState? = fileIconState
        when (currentState) {
            null -> {}
            FileIconState.TRANSFER -> View.mergeDrawableStates(drawableState, STATE_TRANSFER)
            FileIconState.FINISHED -> View.mergeDrawableStates(drawableState, STATE_FINISHED)
            FileIconState.IN_QUEUE -> View.mergeDrawableStates(drawableState, STATE_IN_QUEUE)
            FileIconState.CANCELLED -> View.mergeDrawableStates(drawableState, STATE_CANCELED)
            FileIconState.OUTDATED -> View.mergeDrawableStates(drawableState, STATE_OUTDATED)
        }

        return drawableState
    }


    fun setFileIconState(newFileIconState: FileIconState) {
        this.fileIconState = newFileIconState
        refreshDrawableState()
    }

}

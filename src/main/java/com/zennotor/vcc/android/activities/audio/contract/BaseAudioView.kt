/*
 * Base layout for the audio call view that tells registered visibility listeners when the view is
 * shown or hidden. Any setVisibility call passes through onViewVisible or onViewHidden, and each
 * of those notifies every listener in the order it was added. Detaching from the window also sends
 * a hidden notification, so listeners hear about removal even when visibility was never changed.
 * The callback and listener properties required by AudioView are plain nullable slots that stay
 * null until a caller sets them.
 */
package com.zennotor.vcc.android.activities.audio.contract

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout

import androidx.annotation.CallSuper

import javax.inject.Inject

import timber.log.Timber
import com.zennotor.vcc.android.feature.interactionView.FilesButtonView
import com.zennotor.vcc.android.feature.interactionView.UploadFileView
import com.zennotor.vcc.android.feature.interactionView.audio.AudioViewListener
import com.zennotor.vcc.android.feature.interactionView.audio.presenter.AudioPresenter

abstract class BaseAudioView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr), AudioView {

    /**
     * Listeners in registration order; adding the same listener twice makes it notified twice, and
     * remove drops only one copy.
     */
    private val viewVisibilityListeners: ArrayList<AudioViewVisibilityListener> = ArrayList()

    @Inject
    lateinit var presenter: AudioPresenter

    abstract fun setNewChatMessageNotification()
    abstract fun clearNewChatMessageNotification()

    override var audioViewCallback: AudioViewListener? = null
    override var uploadFileListener: UploadFileView.UploadFileListener? = null
    override var filesClickListener: FilesButtonView.FilesClickListener? = null

    fun addVisibilityChangedListener(listener: AudioViewVisibilityListener) {
        viewVisibilityListeners.add(listener)
    }

    fun removeVisibilityChangedListener(listener: AudioViewVisibilityListener) {
        viewVisibilityListeners.remove(listener)
    }

    /**
     * Notifies hidden even if a setVisibility call already did, so a listener can get
     * onAudioHidden twice.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        viewVisibilityListeners.forEach { it.onAudioHidden() }
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        Timber.d("setVisibility, visibility: $visibility")

        // Only VISIBLE counts as shown; INVISIBLE and GONE both go to onViewHidden.
        if (visibility == View.VISIBLE) {
            onViewVisible()
        } else {
            onViewHidden()
        }
    }

    /**
     * Subclasses that override must call super, or listeners stop receiving visibility events.
     */
    @CallSuper
    open fun onViewVisible() {
        Timber.d("onViewVisible")
        viewVisibilityListeners.forEach { it.onAudioVisible() }
    }

    @CallSuper
    open fun onViewHidden() {
        Timber.d("onViewGone")
        viewVisibilityListeners.forEach { it.onAudioHidden() }
    }

    interface AudioViewVisibilityListener {
        fun onAudioVisible()
        fun onAudioHidden()
    }
}

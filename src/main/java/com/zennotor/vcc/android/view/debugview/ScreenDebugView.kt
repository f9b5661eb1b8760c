/*
 * Shows on-screen debug lines for one video direction as a vertical stack of monospace labels, one
 * label per message. The debug manager and style provider are fetched from the UI component in
 * init, not by field injection. The view registers itself as the manager's listener when made
 * visible, and unregisters when hidden or detached from the window. setAgentDirectionId must be
 * called before the first update arrives, because every update is checked against that id.
 */
package com.zennotor.vcc.android.view.debugview

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.olp.components.DaggerLibuiComponent
import dagger.internal.Preconditions
import javax.inject.Inject
import timber.log.Timber
import com.di.InjectionContext
import com.zennotor.vcc.android.R
import com.zennotor.vcc.android.logging.TraceLog
import com.zennotor.vcc.business.onscreendebug.ScreenDebugManager
import com.zennotor.vcc.shared.configuration.IStyleProvider
import com.zennotor.vcc.shared.media.adaptation.rapidadaptation.GeneralScreenDebugInfo
import com.zennotor.vcc.shared.media.adaptation.rapidadaptation.LastDownlinkChangeType
import kotlin.jvm.JvmOverloads

class ScreenDebugView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : LinearLayout(context, attrs, defStyleAttr), ScreenDebugManager.ChangeListener {

    @Inject
    lateinit var screenDebugManager: ScreenDebugManager

    @Inject
    lateinit var styleProvider: IStyleProvider

    private lateinit var directionId: String

    /**
     * Index i always shows message i; the list matches the child order because both are filled
     * together in resetView.
     */
    private val labels = mutableListOf<TextView>()

    init {
        (InjectionContext.getUiComponent() as DaggerLibuiComponent).let {
            styleProvider = Preconditions.checkNotNull(it.coreComponent.styleProvider(),
                "Cannot return null from a non-@Nullable component method")
            screenDebugManager = Preconditions.checkNotNull(it.coreComponent.onScreenDebugManager(),
                "Cannot return null from a non-@Nullable component method")
        }

        orientation = VERTICAL
        gravity = Gravity.CENTER_VERTICAL
        bringToFront()
    }

    /**
     * DOWN and UP each map to their own color string; any other value, including null, falls back
     * to the default.
     */
    private fun getColorByDownlinkType(lastDownlinkChangeType: LastDownlinkChangeType?): String =
        when(lastDownlinkChangeType) {
            LastDownlinkChangeType.DOWN-> "#FF0000"
            LastDownlinkChangeType.UP -> "#00FF00"
            else -> "#FFFFFF"
        }

    private fun onViewHidden() {
        Timber.d("onViewHidden")
        screenDebugManager.detachVideoQualityListener(this)
    }

    private fun onViewVisible() {
        Timber.d("onViewVisible")
        screenDebugManager.attachVideoQualityListener(this)
    }

    /**
     * Drops all old children and label references, then inflates labelsSize new entries in order
     * (attachToRoot false, then addView), e.g. 3 gives labels 0 to 2.
     */
    private fun resetView(labelsSize: Int) {
        removeAllViews()
        labels.clear()
        for(i in 0 until labelsSize) {
            val label = LayoutInflater.from(context).inflate(R.layout.on_screen_debug_entry, this, false) as TextView
            label.typeface = Typeface.MONOSPACE
            labels.add(label)
            addView(label)
        }
    }

    /**
     * Unregisters even while still visible, so a removed view stops receiving updates.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        screenDebugManager.detachVideoQualityListener(this)
    }

    fun setAgentDirectionId(directionId: String) {
        this.directionId = directionId
    }

    override fun onScreenDebugChange(generalScreenDebugInfoUpdate: GeneralScreenDebugInfo) {
        // Updates for any other direction are ignored.
        if(generalScreenDebugInfoUpdate.directionId != directionId) return

        val messages = generalScreenDebugInfoUpdate.messages()

        if(generalScreenDebugInfoUpdate.lastDownlinkChangeType == LastDownlinkChangeType.DOWN) {
            Timber.d("Bad video quality - current params: ${messages.joinToString("")}")
        }

        // Labels are rebuilt only when the line count changes, e.g. 4 labels with 4 messages reuse
        // the views, and 5 messages recreate all five.
        if(messages.size != labels.size) resetView(messages.size)

        // Only the first and last labels take the downlink color; middle labels keep their
        // inflated color.
        val firstLabelColor = getColorByDownlinkType(generalScreenDebugInfoUpdate.lastDownlinkChangeType)
        if(labels.isNotEmpty()) {
            styleProvider.setTextViewTextColor(labels[0], firstLabelColor)
            styleProvider.setTextViewTextColor(labels[messages.size-1], firstLabelColor)
        }

        for(i in 0 until messages.size) {
            labels[i].text = messages[i]
        }
        TraceLog.trace("onScreenDebugChange messages:$messages")
    }

    /**
     * GONE and INVISIBLE both count as hidden and detach the listener.
     */
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        Timber.d("setVisibility, visibility: $visibility")
        when(visibility) {
            View.VISIBLE -> onViewVisible()
            else -> onViewHidden()
        }
    }
}

/*
 * Small view helpers: listing children, naming ids and orientations, toggling visibility, and
 * watching adapter insertions.
 */
package com.zennotor.vcc.android

import android.content.res.Configuration
import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView

/**
 * Returns direct children only, in index order, so nested groups are not searched.
 */
fun ViewGroup.getAllChildren(): List<View> = mutableListOf<View>().apply {
    (0 until childCount).forEach { i ->
        (getChildAt(i)).run {
            add(this)
        }
    }
}

/**
 * Anything other than ORIENTATION_PORTRAIT, including landscape and undefined, maps to
 * "horizontal".
 */
fun Int.asString(): String = if (this == Configuration.ORIENTATION_PORTRAIT) {
    ORIENTATION_PORTRAIT_STRING
} else {
    ORIENTATION_HORIZONTAL_STRING
}

/**
 * Falls back to "no-id" both for NO_ID and for ids that have no resource entry.
 */
val View.idName: String
    get() = try {
        if (id != View.NO_ID) resources.getResourceEntryName(id) else noIdString()
    } catch (e: Resources.NotFoundException) {
        noIdString()
    }

internal fun noIdString(): String = "no-id"

/**
 * False maps to GONE rather than INVISIBLE, so a hidden view frees its layout space.
 */
fun Boolean.toVisibility(): Int = if (this) View.VISIBLE else View.GONE

fun View.inverseVisibility() {
    // GONE and INVISIBLE both become VISIBLE, and VISIBLE becomes GONE.
    this.visibility = (visibility != View.VISIBLE).toVisibility()
}

val EditText.isNullOrBlank: Boolean
    get() = text?.isBlank() ?: true

/**
 * Reacts only to insertions. The caller needs the returned observer to unregister it, and the
 * listener also receives it so it can unregister itself.
 */
fun RecyclerView.Adapter<out RecyclerView.ViewHolder>.listenForItemInserted(listener: (observer: RecyclerView.AdapterDataObserver, positionStart: Int, itemCount: Int) -> Unit): RecyclerView.AdapterDataObserver {
    val adapterDataObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            listener.invoke(this, positionStart, itemCount)
        }
    }

    registerAdapterDataObserver(adapterDataObserver)

    return adapterDataObserver
}

private const val ORIENTATION_PORTRAIT_STRING = "portrait"
private const val ORIENTATION_HORIZONTAL_STRING = "horizontal"

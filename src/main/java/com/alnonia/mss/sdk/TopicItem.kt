/*
 * Holds one topic's inflated layout and its styled TextView. Reading textView at construction
 * makes the lazy content inflate at once.
 */
package com.alnonia.mss.sdk

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import fonts.findAndStyleView

class TopicItem(val context: Context) {
    val content: Lazy<View> = lazy { LayoutInflater.from(context).inflate(R.layout.nps_topic_item, null, false) }


    val textView: TextView = content.value.findAndStyleView(R.id.tv)

    var index = 0
}

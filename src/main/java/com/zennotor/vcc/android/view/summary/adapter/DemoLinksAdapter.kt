/*
 * Shows a list of link strings in a RecyclerView: onCreateViewHolder inflates a link row, and
 * onBindViewHolder puts the string at that position into the row's text view and colours it from
 * the style provider's configuration.
 */
package com.zennotor.vcc.android.view.summary.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zennotor.vcc.android.R
import com.zennotor.vcc.shared.configuration.IStyleProvider

class DemoLinksAdapter (
    val context:Context, val styleProvider: IStyleProvider) : RecyclerView.Adapter<DemoLinksAdapter.LinkViewHolder>()
{
    inner class LinkViewHolder(itemView: View): RecyclerView.ViewHolder(itemView)
    {
        val url:TextView = itemView.findViewById<TextView>(R.id.link_url)!!
    }

    /**
     * Backing list for getItemCount and onBindViewHolder; changing it does not redraw any rows
     * until the RecyclerView is notified.
     */
    val items = mutableListOf<String>()

    override fun getItemCount(): Int =
        items.count()

    override fun onBindViewHolder(holder: LinkViewHolder, position: Int) {
        holder.url.text = items[position]
        // The colour is set on every bind, so a reused row always gets it.
        styleProvider.setTextViewTextColor(holder.url, styleProvider.fastCustomizationConfig.messageNotificationColor)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LinkViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.demo_summary_link_row, parent, false)
        return LinkViewHolder(view)
    }
}

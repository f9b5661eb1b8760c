/*
 * The title and target address of one link found in message text.
 */
package com.zennotor.vcc.android.widget.chat.adapter.link

data class LinkInfo(
	val title: String, 
	val url: String
)

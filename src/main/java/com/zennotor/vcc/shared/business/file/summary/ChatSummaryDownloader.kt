/*
 * The chat summaries downloaded after a conversation (PelvitorChatSummaryDownloader): the files
 * kept so far, and clearing them. Written from that implementation and its callers.
 */
package com.zennotor.vcc.shared.business.file.summary

import io.reactivex.Single

interface ChatSummaryDownloader {
    fun clear()

    fun getChatSummaryFiles(): Single<List<String>>
}

/*
 * Action reporting a file download start, flagged if historical.
 */
package com.zennotor.vcc.android.feature.interactionView.chat

data class FileDownloadStartedAction(val isHistorical: Boolean) : ChatActionModel

/*
 * Immutable event carrying the TransferredFileType of a file send, compared by value.
 */
package com.zennotor.vcc.android.events.files

data class SendFileStartedEvent(val fileType: TransferredFileType) {
}

/*
 * Pairs a download outcome with the callbacks of the item that requested it.
 */
package com.welnozo.estatement.ui.profile.estatement.past.histories

import estatement.advices.StatementListCallbacks

data class FileDownloadState(val listener: StatementListCallbacks, val status: Status) {
    enum class Status { COMPLETE, FAILED }
}

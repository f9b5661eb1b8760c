/*
 * Which way a transferred file went: down to the customer or up to the consultant.
 */
package com.zennotor.vcc.android.events.files

enum class TransferredFileType {
    DOWNLOADS,
    UPLOADS
}

/*
 * The extra actions of a call screen (its presenter, the extra-actions dialog): open the chat, take
 * a photo, pick a file, open the exchanged files.
 */
package com.zennotor.vcc.android.feature.interactionView

interface ActionsListener {
    fun onToggleChat()
    fun onTakePhoto()
    fun onPickFileFromStorage()
    fun onOpenExchangedFiles()
}

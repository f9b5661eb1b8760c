/*
 * Action to scroll the files view to its beginning; waitForNewFile defaults to false.
 */
package com.zennotor.vcc.android.feature.interactionView.files

data class ScrollToBegin(val waitForNewFile: Boolean = false) : FilesActionModel

/*
 * The files opened event of the presentation screen.
 */
package com.zennotor.vcc.android.feature.interactionView.presentation

class FilesOpened : PresentationModel

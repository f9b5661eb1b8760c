/*
 * A files model that is a one-off action for the files screen rather than a state.
 */
package com.zennotor.vcc.android.feature.interactionView.files

interface FilesActionModel : FilesModel

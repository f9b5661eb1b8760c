/*
 * Reduces one FilesModel into the next FilesViewState by copying the current state and replacing
 * the affected fields. Only three model types change the state, and any other model throws.
 */
package com.zennotor.vcc.android.feature.interactionView.files.mapper

import com.zennotor.vcc.android.feature.interactionView.files.FilesInitialModel
import com.zennotor.vcc.android.feature.interactionView.files.FilesModel
import com.zennotor.vcc.android.feature.interactionView.files.FilesUpdated
import com.zennotor.vcc.android.feature.interactionView.files.FilesUploadAvailable
import com.zennotor.vcc.android.feature.interactionView.files.FilesViewState

internal object BaseFilesModelToViewStateMapper {

    fun map(currentViewState: FilesViewState, model: FilesModel): FilesViewState =

            when (model) {
                is FilesInitialModel -> currentViewState.copy(isFilesUploadAvailable = false, filesList = emptyList())
                is FilesUploadAvailable -> currentViewState.copy(isFilesUploadAvailable = model.available)
                is FilesUpdated -> currentViewState.copy(filesList = model.list)

                else -> throw IllegalArgumentException("FilesModel unknown to model->VS mapper: $model")
            }
}

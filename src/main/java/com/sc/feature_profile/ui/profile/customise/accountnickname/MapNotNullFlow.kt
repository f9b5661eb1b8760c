/*
 * Cold flow that, on each collection, collects the source portfolio flow through a
 * MapNotNullCollector wrapping the caller's collector, so every source emission is mapped before
 * reaching it.
 */
package com.sc.feature_profile.ui.profile.customise.accountnickname

import com.sc.core_model.entities.PortfolioEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.nickname.EditableNicknameItem

/**
 * Flow of the nickname-editable accounts of each non-*null* portfolio emitted by [source].
 */
internal class MapNotNullFlow(
    private val source: Flow<PortfolioEntity?>
) : Flow<List<EditableNicknameItem>> {
    override suspend fun collect(collector: FlowCollector<List<EditableNicknameItem>>) {
        source.collect(MapNotNullCollector(collector))
    }
}

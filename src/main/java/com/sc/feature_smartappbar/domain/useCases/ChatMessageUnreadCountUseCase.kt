/*
 * Use case for the chat unread counts that AppBarActionViewModel holds (smartAppBarModule builds
 * it from the hub's remote and local data sources); no caller uses a member of it yet.
 */
package com.sc.feature_smartappbar.domain.useCases

import datasource.CommunicationLocalDataSource
import datasource.CommunicationRemoteDataSource

class ChatMessageUnreadCountUseCase(
    private val remoteDataSource: CommunicationRemoteDataSource,
    private val localDataSource: CommunicationLocalDataSource,
)

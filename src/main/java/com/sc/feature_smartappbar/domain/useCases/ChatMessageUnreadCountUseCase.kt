/*
 * Use case for the chat unread counts that AppBarActionViewModel holds (smartAppBarModule builds
 * it); no caller uses a member of it yet.
 */
package com.sc.feature_smartappbar.domain.useCases

class ChatMessageUnreadCountUseCase

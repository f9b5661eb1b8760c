/*
 * Wraps the unread-messages remote data source in a read-only property, as the other holders of
 * this package wrap theirs; ZalroViaViewModel receives it.
 */
package app.notify

import app.remote.UnreadMessagesRemoteDataSource

class UnreadMessagesUseCase(val unreadMessagesRemoteDataSource: UnreadMessagesRemoteDataSource)

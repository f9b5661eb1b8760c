/*
 * Wraps one MessagesRepository in a read-only constructor property, nothing else.
 */
package app.notify

import app.investment2.MessagesRepository

class MessagesRepositoryUseCaseHolder(val messagesRepository: MessagesRepository)

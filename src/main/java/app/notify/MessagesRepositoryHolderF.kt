/*
 * Wraps one MessagesRepository in a single read-only constructor property.
 */
package app.notify

import app.investment2.MessagesRepository

class MessagesRepositoryHolderF(val messagesRepository: MessagesRepository)

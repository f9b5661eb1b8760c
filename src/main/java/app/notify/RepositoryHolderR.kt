/*
 * Wraps one CommunicationRepository in a single read-only property named repository.
 */
package app.notify

import app.investment2.CommunicationRepository

class RepositoryHolderR(val repository: CommunicationRepository)

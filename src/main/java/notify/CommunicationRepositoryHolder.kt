/*
 * Wraps one CommunicationRepository in a single read-only property named repository, as the
 * app.notify holders do; CommunicationRepositoryHolderDefinition builds it from the Koin scope.
 */
package notify

import app.investment2.CommunicationRepository

class CommunicationRepositoryHolder(val repository: CommunicationRepository)

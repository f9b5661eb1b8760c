/*
 * Hands on one CommunicationRepository through a single read-only property named repository;
 * CommunicationRepositoryProviderDefinition builds it from the Koin scope.
 */
package notify

import app.investment2.CommunicationRepository

class CommunicationRepositoryProvider(val repository: CommunicationRepository)
